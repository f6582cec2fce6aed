// Stand-in for Guava's ImmutableMap.Builder (library internal): collects pairs, then builds an ArrayBackedMap.
package unnamed;

import java.util.Arrays;

public final class MapBuilder {
    public Object[] buffer;
    public int size;

    public MapBuilder(int expectedSize) {
        this.buffer = new Object[expectedSize * 2];
    }

    public MapBuilder put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value: " + key + "=" + value);
        }
        Object[] slots = buffer;
        if (2 * (size + 1) > slots.length) {
            slots = Arrays.copyOf(slots, CapacityMath.expandedCapacity(slots.length, 2 * (size + 1)));
            buffer = slots;
        }
        slots[2 * size] = key;
        slots[2 * size + 1] = value;
        size++;
        return this;
    }

    /**
     * Repeated keys reach ArrayBackedMap unchecked here, while Guava's build throws on them.
     */
    public ReadOnlyMap build() {
        return new ArrayBackedMap(Arrays.copyOf(buffer, 2 * size), size);
    }
}
