// Stand-in for Glide's DiskCacheStrategy (library internal, obfuscated name): d is RESOURCE.
package unnamed;

public final class aj {
    public static final aj d = new aj();
}
