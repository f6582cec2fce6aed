// Stand-in for Glide's LazyHeaders (library internal): a fixed, read-only copy of the headers.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LazyHeaders implements MapSource {
    public final Map params;

    public LazyHeaders(Map params) {
        this.params = Collections.unmodifiableMap(new HashMap(params));
    }

    @Override
    public Map getParams() {
        return params;
    }
}
