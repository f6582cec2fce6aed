// Stand-in for Guava's CharMatcher base (library internal), also holding DiffUtil.calculateDiff and Maps.equalsImpl.
package unnamed;

public abstract class PathMatcher {

    /** Guava Maps.equalsImpl: equal when the other object is a Map with equal entries. */
    public static boolean mapsEqual(java.util.Map map, Object object) {
        if (map == object) {
            return true;
        }
        return object instanceof java.util.Map && map.entrySet().equals(((java.util.Map) object).entrySet());
    }

    /**
     * DiffUtil.calculateDiff: an outcome that changes nothing when both lists show the same items
     * in the same order, otherwise one that rebinds the whole list.
     */
    public static DiffOutcome calculate(ListDiffCallback callback, boolean detectMoves) {
        int n = callback.getOldListSize();
        boolean same = n == callback.getNewListSize();
        for (int i = 0; same && i < n; i++) {
            same = callback.areItemsTheSame(i, i) && callback.areContentsTheSame(i, i);
        }
        if (!same) return new DiffOutcome();
        return new DiffOutcome() {
            @Override
            public void dispatchUpdatesTo(Adapter adapter) {
            }
        };
    }
}
