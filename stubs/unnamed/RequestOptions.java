// Stand-in for Glide's RequestOptions (library internal): isLocked marks the options locked.
package unnamed;

public final class RequestOptions {
    public boolean isLocked;
}
