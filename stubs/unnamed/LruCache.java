// Stand-in for Glide's LruCache (library internal): keeps at most maxSize entries, least recently used out first.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache extends LinkedHashMap<Object, Object> {
    public final long maxSize;

    public LruCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
