// Stand-in for Glide's ArrayMap cache of load paths (library internal).
package unnamed;

import java.util.HashMap;

public final class KeyedStore extends HashMap {
}
