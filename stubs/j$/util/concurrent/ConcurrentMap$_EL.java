// Stand-in for the desugar runtime's j$.util.concurrent.ConcurrentMap$-EL: hands on to Map.getOrDefault.
package j$.util.concurrent;

import java.util.Map;

public final class ConcurrentMap$_EL {
    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }
}
