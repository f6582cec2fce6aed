// Stand-in for Guava's RegularImmutableMap.EntrySet (library internal): the entries, read-only.
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

public final class EntrySetView extends ReadOnlySet {
    public final Object[] keysAndValues;
    public final int size;

    /**
     * The map is dropped; Guava's entry set keeps it for contains.
     */
    public EntrySetView(ArrayBackedMap map, Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    /** An IndexedIterator (kind 1, values) over entries built from the interleaved array. */
    @Override
    public Iterator iterator() {
        IndexedMapView view = new IndexedMapView() {
            @Override
            public Object keyAt(int index) {
                return keysAndValues[2 * index];
            }

            @Override
            public Object valueAt(int index) {
                return new AbstractMap.SimpleImmutableEntry(keysAndValues[2 * index], keysAndValues[2 * index + 1]);
            }

            @Override
            public void removeAt(int index) {
                throw new UnsupportedOperationException();
            }
        };
        view.count = size;
        return new IndexedIterator(view, 1);
    }

    @Override
    public int size() {
        return size;
    }
}
