// Stand-in for Guava's RegularImmutableMap (library internal): keys and values interleaved in one array.
package unnamed;

public final class ArrayBackedMap extends ReadOnlyMap {
    /** k0, v0, k1, v1, ... */
    public final Object[] keysAndValues;
    public final int count;

    public ArrayBackedMap(Object[] keysAndValues, int count) {
        this.keysAndValues = keysAndValues;
        this.count = count;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Object get(Object key) {
        if (key == null) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            if (key.equals(keysAndValues[2 * i])) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }
}
