// Stand-in for Glide's GenericTransitionOptions (library internal): transitionFactory makes the transition.
package unnamed;

public final class GenericTransitionOptions {
    public Object transitionFactory;
}
