// Stand-in for Guava's ImmutableCollection.Builder.expandedCapacity (library internal).
package unnamed;

public final class CapacityMath {
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        // Guava rounds minCapacity up to a power of two; this stub does not.
        if (capacity < minCapacity) {
            capacity = minCapacity;
        }
        return capacity;
    }
}
