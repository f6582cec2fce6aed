// Stand-in for Glide's NoTransition (library internal): NO_ANIMATION_FACTORY is its shared factory.
package unnamed;

public final class NoTransition {
    public static final Object NO_ANIMATION_FACTORY = new Object();
}
