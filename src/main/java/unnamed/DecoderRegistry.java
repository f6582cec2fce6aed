/*
 * Registers a LoadRoute under a key built from three classes, holding the entries lock for the
 * write; a null route is stored as EMPTY_DECODER instead.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DecoderRegistry {
    /**
     * Shared placeholder whose three classes are all Object and whose single DecodeRoute has an
     * empty list.
     */
    public static final LoadRoute EMPTY_DECODER = new LoadRoute(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeRoute(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new IndexedFactory(12), null)), null);
    public final AtomicReference pool = new AtomicReference();
    public final KeyedStore entries = new KeyedStore();

    public final void register(Class class_, Class class_2, Class class_3, LoadRoute loadRoute) {
        KeyedStore keyedStore = this.entries;
        synchronized (keyedStore) {
            this.entries.put(new TripleClassKey(class_, class_2, class_3), loadRoute == null ? EMPTY_DECODER : loadRoute);
            return;
        }
    }
}
