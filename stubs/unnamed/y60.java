// Stand-in for Glide's NoTransition factory (library internal): a shared instance.
package unnamed;

public final class y60 {
    public static final Object a = new Object();
}
