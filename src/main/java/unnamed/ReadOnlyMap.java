/*
 * Base for an unmodifiable map whose content lives in an ArrayBackedMap. Every mutator throws
 * UnsupportedOperationException, and lookups go through the abstract get. The key, value and entry
 * views are built on first request over the keysAndValues array and count, then cached. The view
 * methods, containsValue, isEmpty and toString cast this to ArrayBackedMap, so any concrete
 * subclass must be one. copyOf reuses an existing instance where it can and otherwise copies
 * entries through a MapBuilder.
 */
package unnamed;

import j$.util.Map$_CC;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class ReadOnlyMap
        implements Map,
        Serializable,
        j$.util.Map {
    /**
     * Transient caches: null until first use and after deserialization, then rebuilt on demand.
     */
    public transient KeySetView keySetCache;
    public transient EntrySetView entrySetCache;
    public transient AlternatingList valuesCache;

    /**
     * Returns the argument itself when it is already a ReadOnlyMap and not a SortedMap; any other
     * map is copied in its entry-set iteration order.
     */
    public static ReadOnlyMap copyOf(Map map) {
        if (map instanceof ReadOnlyMap && !(map instanceof SortedMap)) {
            return (ReadOnlyMap) map;
        }
        Set set = map.entrySet();
        boolean bl = set != null;
        // Capacity is the entry count, or 4 when entrySet returned null.
        MapBuilder mapBuilder = new MapBuilder(bl ? set.size() : 4);
        if (bl) {
            // Each entry takes a key slot and a value slot.
            int n = set.size() * 2;
            Object[] objects = mapBuilder.buffer;
            // Example: 3 entries need 6 slots, and the buffer grows only if it holds fewer.
            if (n > objects.length) {
                mapBuilder.buffer = Arrays.copyOf(objects, CapacityMath.expandedCapacity(objects.length, n));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            mapBuilder.put(entry.getKey(), entry.getValue());
        }
        return mapBuilder.build();
    }

    /**
     * Forwarded to the desugared library's Map default implementations, with this map as the
     * receiver.
     */
    @Override
    public void replaceAll(BiFunction biFunction) {
        Map$_CC.$default$replaceAll(this, biFunction);
    }

    @Override
    public Object merge(Object object, Object object2, BiFunction biFunction) {
        return Map$_CC.$default$merge(this, object, object2, biFunction);
    }

    @Override
    public Object compute(Object object, BiFunction biFunction) {
        return Map$_CC.$default$compute(this, object, biFunction);
    }

    @Override
    public Object computeIfPresent(Object object, BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent(this, object, biFunction);
    }

    @Override
    public Object computeIfAbsent(Object object, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, object, function);
    }

    @Override
    public Object putIfAbsent(Object object, Object object2) {
        return Map$_CC.$default$putIfAbsent(this, object, object2);
    }

    @Override
    public boolean remove(Object object, Object object2) {
        return Map$_CC.$default$remove(this, object, object2);
    }

    @Override
    public Object replace(Object object, Object object2) {
        return Map$_CC.$default$replace(this, object, object2);
    }

    @Override
    public boolean replace(Object object, Object object2, Object object3) {
        return Map$_CC.$default$replace(this, object, object2, object3);
    }

    @Override
    public void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object put(Object object, Object object2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object object) {
        // A key counts as present only when get returns non-null.
        return this.get(object) != null;
    }

    @Override
    public final boolean containsValue(Object object) {
        AlternatingList valuesList = this.valuesCache;
        if (valuesList == null) {
            ArrayBackedMap arrayBackedMap = (ArrayBackedMap) this;
            // The values list is built once and shared with values(); offset 1 selects the value
            // slots, as offset 0 selects the keys in keySet.
            valuesList = this.valuesCache = new AlternatingList(arrayBackedMap.keysAndValues, 1, arrayBackedMap.count);
        }
        return valuesList.contains(object);
    }

    @Override
    public abstract Object get(Object key);

    @Override
    public final Object getOrDefault(Object object, Object object2) {
        Object value = this.get(object);
        if (value == null) {
            // The default is also returned when get yields null.
            value = object2;
        }
        return value;
    }

    @Override
    public final ReadOnlySet entrySet() {
        EntrySetView entrySetView = this.entrySetCache;
        if (entrySetView == null) {
            ArrayBackedMap arrayBackedMap = (ArrayBackedMap) this;
            // Cached so repeated calls return the same view, which toString and hashCode also use.
            this.entrySetCache = entrySetView = new EntrySetView(arrayBackedMap, arrayBackedMap.keysAndValues, arrayBackedMap.count);
        }
        return entrySetView;
    }

    @Override
    public final Set keySet() {
        KeySetView keySetView = this.keySetCache;
        if (keySetView == null) {
            ArrayBackedMap arrayBackedMap = (ArrayBackedMap) this;
            AlternatingList keysList = new AlternatingList(arrayBackedMap.keysAndValues, 0, arrayBackedMap.count);
            this.keySetCache = keySetView = new KeySetView(arrayBackedMap, keysList);
        }
        return keySetView;
    }

    @Override
    public final Collection values() {
        AlternatingList valuesList = this.valuesCache;
        if (valuesList == null) {
            ArrayBackedMap arrayBackedMap = (ArrayBackedMap) this;
            this.valuesCache = valuesList = new AlternatingList(arrayBackedMap.keysAndValues, 1, arrayBackedMap.count);
        }
        return valuesList;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality is decided by PathMatcher.mapsEqual, and the hash comes from the entry set.
        return PathMatcher.mapsEqual(this, object);
    }

    @Override
    public final int hashCode() {
        return Sets.hashCodeImpl(this.entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((ArrayBackedMap) this).size() == 0;
    }

    @Override
    public final String toString() {
        int n = ((ArrayBackedMap) this).count;
        MetadataParser.checkNonNegative(n, "size");
        // The capacity guess is 8 characters per entry, computed as a long and capped at 2^30; for
        // example, 10 entries reserve 80.
        StringBuilder stringBuilder = new StringBuilder((int) Math.min((long) n * 8L, 0x40000000L));
        stringBuilder.append('{');
        EntrySetView entrySetView = (EntrySetView) this.entrySet();
        boolean bl = true;
        IndexedIterator iterator = (IndexedIterator) entrySetView.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // A separator goes before every entry but the first.
            if (!bl) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(entry.getKey());
            stringBuilder.append('=');
            stringBuilder.append(entry.getValue());
            bl = false;
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
