/*
 * Checks map, list, iterator, value-class and connection-pool code. The first tests compare
 * ReadOnlyMap with a LinkedHashMap source and walk IndexedIterator over an anonymous view.
 * Removals through that view shift both backing lists and decrement count, so count must match
 * their size. The pool tests build PooledConnection objects with back-dated idle times through
 * conn. They then call CleanupTask.runOnce repeatedly on one pool, and each call's expected result
 * depends on the connections left by the previous calls.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.net.Socket;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Guava, androidx.collection, OkHttp and Kotlin fragments, plus the small value classes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CollectionFragmentsTest {
    @Test
    public void readOnlyMapCopiesAndShowsItsViews() {
        Map<String, Integer> source = new LinkedHashMap<>();
        for (int i = 0; i < 10; i++) source.put("k" + i, i);
        ReadOnlyMap map = ReadOnlyMap.copyOf(source);
        // Copying an existing ReadOnlyMap returns the same instance rather than a new one.
        assertSame(map, ReadOnlyMap.copyOf(map));
        assertEquals(map, source);
        assertNotEquals(map, ReadOnlyMap.copyOf(Map.of("k0", 0)));
        // Equality, hash code and string form must match the LinkedHashMap source, and the views
        // keep its insertion order.
        assertEquals(source.hashCode(), map.hashCode());
        assertEquals(source.toString(), map.toString());
        assertEquals("{}", ReadOnlyMap.copyOf(Map.of()).toString());
        assertEquals(new ArrayList<>(source.keySet()), new ArrayList<>(map.keySet()));
        assertEquals(new ArrayList<>(source.values()), new ArrayList<>(map.values()));
        assertTrue(map.containsKey("k3") && map.containsValue(9) && !map.isEmpty());
        assertFalse(map.containsKey("x") || map.containsValue(10));
        assertEquals(List.of(7, 1), List.of(map.getOrDefault("x", 7), map.getOrDefault("k1", 7)));
        // On keys that are already present, putIfAbsent and computeIfAbsent just return the stored
        // value, so they do not throw like the mutators below.
        assertEquals(1, map.putIfAbsent("k1", 5));
        assertEquals(2, map.computeIfAbsent("k2", k -> 5));
        List<Object> seen = new ArrayList<>();
        map.forEach((k, v) -> seen.add(v));
        assertEquals(new ArrayList<>(source.values()), seen);
        for (Runnable mutator : new Runnable[]{() -> map.put("a", 1), () -> map.remove("k1"), map::clear,
                () -> map.putAll(source), () -> map.merge("k1", 1, (a, b) -> b), () -> map.entrySet().clear()}) {
            assertThrows(UnsupportedOperationException.class, mutator::run);
        }
        assertEquals(source, map);
    }

    @Test
    public void indexedIteratorAndRandomAccessSubList() {
        List<String> keys = new ArrayList<>(List.of("a", "b", "c")), values = new ArrayList<>(List.of("1", "2", "3"));
        IndexedMapView view = new IndexedMapView() {
            public Object keyAt(int index) {
                return keys.get(index);
            }

            public Object valueAt(int index) {
                return values.get(index);
            }

            public void removeAt(int index) {
                keys.remove(index);
                values.remove(index);
                // The iterator relies on count to bound itself, so removal has to shrink it along
                // with both lists.
                count--;
            }
        };
        view.count = 3;
        IndexedIterator it = new IndexedIterator(view, 0);
        // remove is legal only once per next call: before the first next and after a second remove
        // it throws.
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals("a", it.next());
        it.remove();
        assertThrows(IllegalStateException.class, it::remove);
        // After removing "a" at index 0, the iterator does not skip, and next yields "b" then "c".
        assertEquals(List.of("b", "c"), List.of(it.next(), it.next()));
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // Built with 1 instead of 0, the iterator walks valueAt, giving "2" and "3".
        it = new IndexedIterator(view, 1);
        assertEquals(List.of("2", "3"), List.of(it.next(), it.next()));
        assertFalse(it.hasNext());

        List<String> backing = new ArrayList<>(List.of("x", "y"));
        List sub = new RandomAccessSubList(new GroupedMap(), "key", backing, null);
        assertTrue(sub instanceof RandomAccess);
        // Writes through the sublist land in the backing list it was given.
        sub.add("z");
        sub.set(0, "w");
        assertEquals(List.of("w", "y", "z"), backing);
    }

    @Test
    public void smallValueClassesLookupAndDispatch() throws Exception {
        assertEquals(new LevelFlagPair(3, true), new LevelFlagPair(3, true));
        assertEquals(new LevelFlagPair(3, true).hashCode(), new LevelFlagPair(3, true).hashCode());
        assertNotEquals(new LevelFlagPair(3, true), new LevelFlagPair(3, false));
        assertNotEquals(new LevelFlagPair(3, true), new LevelFlagPair(4, true));
        // The flag changes the hash, so pairs differing only in it hash apart.
        assertNotEquals(new LevelFlagPair(3, false).hashCode(), new LevelFlagPair(3, true).hashCode());

        Throwable main = new Exception(), suppressed = new Exception();
        // The reflective handle must reach Throwable's suppressed list, so invoking it matches a
        // direct addSuppressed.
        SuppressedCompat.addSuppressedMethod.invoke(main, suppressed);
        assertArrayEquals(new Throwable[]{suppressed}, main.getSuppressed());

        AsyncListDiffer dispatcher = new AsyncListDiffer(new ListUpdateCallback(), new AsyncDifferConfig());
        dispatcher.listeners.add(new ListenerEntry(null));
        ImageCallbackHolder holder = new ImageCallbackHolder(null);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        dispatcher.dispatch(new ImageAvailableTask(holder, bitmap, 18));
        assertSame(bitmap, holder.bitmap);
    }

    private static PooledConnection conn(AccountCredentials pool, long idleSeconds, boolean busy) {
        PooledConnection c = new PooledConnection();
        // Back-dating idleAtNanos by idleSeconds makes the connection appear idle that long
        // without any waiting.
        c.idleAtNanos = System.nanoTime() - TimeUnit.SECONDS.toNanos(idleSeconds);
        c.socket = new Socket();
        if (busy) c.calls.add("call");
        pool.connections.add(c);
        return c;
    }

    @Test
    public void poolCleanupEvictsLongestIdleAndReturnsDelay() throws Exception {
        AccountCredentials pool = new AccountCredentials();
        ScheduledQueue queue = new ScheduledQueue();
        pool.cleanupQueue = queue;
        CleanupTask task = new CleanupTask(pool, "cleanup");
        // An empty pool yields -1.
        assertEquals(-1L, task.runOnce());
        PooledConnection busy = conn(pool, 0, true);
        // A pool holding only a busy connection yields the whole keep-alive period.
        assertEquals(pool.keepAliveNanos, task.runOnce());
        conn(pool, 100, false);
        long delay = task.runOnce();
        // The expected delay, just under 200 s, is the keep-alive that remains for a connection
        // idle 100 s.
        assertTrue(delay > TimeUnit.SECONDS.toNanos(199) && delay <= TimeUnit.SECONDS.toNanos(200));
        PooledConnection stale = conn(pool, 400, false);
        // A connection idle 400 s is closed, marked, removed, and 0 is returned. The busy one and
        // the 100 s one stay.
        assertEquals(0L, task.runOnce());
        assertTrue(stale.noNewUses && stale.socket.isClosed());
        assertFalse(pool.connections.contains(stale));
        assertEquals(2, pool.connections.size());
        // Over five idle connections: the oldest goes although all are within keep-alive.
        PooledConnection oldest = conn(pool, 250, false);
        for (int i = 0; i < 3; i++) conn(pool, 10, false);
        // Idle connections are now 100, 250, 10, 10 and 10 s, which is five, so nothing goes yet.
        assertTrue(task.runOnce() > 0);
        conn(pool, 10, false);
        // A sixth idle connection triggers eviction of the one idle 250 s.
        assertEquals(0L, task.runOnce());
        assertFalse(pool.connections.contains(oldest));
        // Evicting the last connection cancels the queue's pending tasks.
        pool.connections.clear();
        conn(pool, 600, false);
        queue.tasks.add(task);
        assertEquals(0L, task.runOnce());
        assertTrue(pool.connections.isEmpty() && queue.tasks.isEmpty());
        // None of these runs marked the busy connection.
        assertFalse(busy.noNewUses);
    }

    @Test
    public void pingFailsConnectionOnIOExceptionAndOtherKindsRunAction() {
        MultiplexedConnection http2 = new MultiplexedConnection();
        // A ping task writes one ping, returns -1 and leaves the connection healthy.
        assertEquals(-1L, new CleanupTask(0, http2, "ping").runOnce());
        assertEquals(1, http2.frameWriter.pingsWritten);
        assertFalse(http2.failed);
        http2.frameWriter.closed = true;
        new CleanupTask(0, http2, "ping").runOnce();
        // Once the frame writer is closed, the ping fails and marks the whole connection failed.
        assertTrue(http2.failed);
        int[] runs = {0};
        // Kind 3 wraps an action, runs it once and returns -1.
        assertEquals(-1L, new CleanupTask(3, (DeferredAction) () -> runs[0]++, "exec").runOnce());
        assertEquals(1, runs[0]);
    }
}
