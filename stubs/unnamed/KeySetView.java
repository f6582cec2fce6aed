// Stand-in for Guava's RegularImmutableMap.KeySet (library internal): the map's keys, read-only.
package unnamed;

import java.util.Iterator;

public final class KeySetView extends ReadOnlySet {
    public final ArrayBackedMap map;
    public final AlternatingList keys;

    public KeySetView(ArrayBackedMap map, AlternatingList keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public Iterator iterator() {
        return keys.iterator();
    }

    @Override
    public boolean contains(Object o) {
        return map.get(o) != null;
    }

    @Override
    public int size() {
        return map.size();
    }
}
