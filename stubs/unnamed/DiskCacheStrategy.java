// Stand-in for Glide's DiskCacheStrategy (library internal): RESOURCE is the one strategy the app asks for.
package unnamed;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy();
}
