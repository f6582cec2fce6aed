package unnamed;

import android.util.LruCache;

/**
 * Memory cache of info responses, sized by their length in characters.
 */
public final class InfoCache extends LruCache<String, InfoEntry> {
    public InfoCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, InfoEntry value) {
        return value.json.length();
    }
}
