// Stand-in for Glide's Headers.NONE source (library internal): an empty map.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class dx {
    public static final Map a = Collections.emptyMap();
}
