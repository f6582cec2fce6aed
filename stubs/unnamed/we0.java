// Stand-in for Glide's RequestOptions (library internal): v marks the options locked.
package unnamed;

public final class we0 {
    public boolean v;
}
