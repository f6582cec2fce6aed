// Stand-in for media3 DefaultTrackSelector (library internal): only its format value ordering.
package unnamed;

public final class DefaultTrackSelector {
    /** Ascending, with -1 (Format.NO_VALUE) before every set value (SortComparator kind 3). */
    public static final Ordering FORMAT_VALUE_ORDERING = new Ordering(new SortComparator(3));
}
