/*
 * Exposes a parameter map, and DEFAULT_PARAMS is a LazyHeaders built over an empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface MapSource
{
    public static final LazyHeaders DEFAULT_PARAMS = createDefaultParams();
    
    static LazyHeaders createDefaultParams() {
        return new LazyHeaders(Collections.emptyMap());
    }
    
    Map getParams();
}
