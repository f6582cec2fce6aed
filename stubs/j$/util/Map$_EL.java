// Stand-in for the desugar runtime's j$.util.Map$-EL: hands on to java.util.Map.getOrDefault.
package j$.util;

import java.util.Map;

public final class Map$_EL {
    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }
}
