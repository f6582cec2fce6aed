// Stand-in for the desugar runtime's j$.util.Map$-CC: java.util.Map's default methods, written as statics.
package j$.util;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Map$_CC {
    /**
     * Accepts a null function when the map is empty, where java.util.Map.replaceAll throws
     * NullPointerException.
     */
    public static void $default$replaceAll(Map map, BiFunction function) {
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            entry.setValue(function.apply(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Unlike java.util.Map.merge, which throws NullPointerException on a null value, this stub
     * takes a null value for an absent key as a null result and removes the key.
     */
    public static Object $default$merge(Map map, Object key, Object value, BiFunction function) {
        Object old = map.get(key);
        Object next = old == null ? value : function.apply(old, value);
        if (next == null) {
            map.remove(key);
        } else {
            map.put(key, next);
        }
        return next;
    }

    public static Object $default$compute(Map map, Object key, BiFunction function) {
        Object old = map.get(key);
        Object next = function.apply(key, old);
        if (next == null) {
            if (old != null || map.containsKey(key)) {
                map.remove(key);
            }
            return null;
        }
        map.put(key, next);
        return next;
    }

    public static Object $default$computeIfPresent(Map map, Object key, BiFunction function) {
        Object old = map.get(key);
        if (old == null) {
            return null;
        }
        Object next = function.apply(key, old);
        if (next == null) {
            map.remove(key);
        } else {
            map.put(key, next);
        }
        return next;
    }

    public static Object $default$computeIfAbsent(Map map, Object key, Function function) {
        Object old = map.get(key);
        if (old != null) {
            return old;
        }
        Object next = function.apply(key);
        if (next != null) {
            map.put(key, next);
        }
        return next;
    }

    public static Object $default$putIfAbsent(Map map, Object key, Object value) {
        Object old = map.get(key);
        if (old == null) {
            old = map.put(key, value);
        }
        return old;
    }

    public static boolean $default$remove(Map map, Object key, Object value) {
        Object current = map.get(key);
        if (!java.util.Objects.equals(current, value) || (current == null && !map.containsKey(key))) {
            return false;
        }
        map.remove(key);
        return true;
    }

    public static Object $default$replace(Map map, Object key, Object value) {
        Object current = map.get(key);
        if (current != null || map.containsKey(key)) {
            current = map.put(key, value);
        }
        return current;
    }

    public static boolean $default$replace(Map map, Object key, Object oldValue, Object newValue) {
        Object current = map.get(key);
        if (!java.util.Objects.equals(current, oldValue) || (current == null && !map.containsKey(key))) {
            return false;
        }
        map.put(key, newValue);
        return true;
    }

    public static void $default$forEach(Map map, BiConsumer action) {
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            action.accept(entry.getKey(), entry.getValue());
        }
    }
}
