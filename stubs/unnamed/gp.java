// Stand-in for Glide's GenericTransitionOptions (library internal): h is the transition factory.
package unnamed;

public final class gp {
    public Object h;
}
