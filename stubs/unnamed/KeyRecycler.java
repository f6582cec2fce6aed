// Stand-in for Glide's LruArrayPool.KeyPool (library internal): keeps at most 20 released ArrayPoolKeys for reuse.
package unnamed;

import java.util.ArrayDeque;

public final class KeyRecycler {
    public final ArrayDeque<ArrayPoolKey> queue = new ArrayDeque<>();

    public void recycle(ArrayPoolKey key) {
        if (this.queue.size() < 20) {
            this.queue.offer(key);
        }
    }
}
