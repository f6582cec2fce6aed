// Stand-in for Guava's RegularImmutableMap.KeysOrValuesAsList (library internal): every other slot from offset.
package unnamed;

import java.util.AbstractList;

public final class AlternatingList extends AbstractList {
    public final Object[] keysAndValues;
    public final int offset;
    public final int size;

    public AlternatingList(Object[] keysAndValues, int offset, int size) {
        this.keysAndValues = keysAndValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return keysAndValues[2 * index + offset];
    }

    @Override
    public int size() {
        return size;
    }
}
