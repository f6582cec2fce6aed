package unnamed;

import static org.junit.Assert.*;

import java.net.Socket;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** OkHttp's pool cleanup, HTTP/2 ping and deferred-action task (CleanupTask's three kinds). */
public class CleanupTaskTest {
    private static PooledConnection conn(AccountCredentials pool, long idleSeconds, boolean busy) {
        PooledConnection c = new PooledConnection();
        c.idleAtNanos = System.nanoTime() - TimeUnit.SECONDS.toNanos(idleSeconds);
        c.socket = new Socket();
        if (busy) c.calls.add("call");
        ((Queue) pool.connections).add(c);
        return c;
    }

    @Test
    public void poolCleanupEvictsLongestIdleAndReturnsDelay() throws Exception {
        AccountCredentials pool = new AccountCredentials();
        ScheduledQueue queue = new ScheduledQueue();
        pool.cleanupQueue = queue;
        CleanupTask task = new CleanupTask(pool, "cleanup");
        assertEquals(-1L, task.runOnce());
        PooledConnection busy = conn(pool, 0, true);
        assertEquals(pool.keepAliveNanos, task.runOnce());
        conn(pool, 100, false);
        long delay = task.runOnce();
        assertTrue(delay > TimeUnit.SECONDS.toNanos(199) && delay <= TimeUnit.SECONDS.toNanos(200));
        PooledConnection stale = conn(pool, 400, false);
        assertEquals(0L, task.runOnce());
        assertTrue(stale.noNewUses && stale.socket.isClosed());
        assertFalse(((Queue) pool.connections).contains(stale));
        assertEquals(2, ((Queue) pool.connections).size());
        // Over five idle connections: the oldest goes although all are within keep-alive.
        PooledConnection oldest = conn(pool, 250, false);
        for (int i = 0; i < 4; i++) conn(pool, 10, false);
        assertEquals(0L, task.runOnce());
        assertFalse(((Queue) pool.connections).contains(oldest));
        // Evicting the last connection cancels the queue's pending tasks.
        ((Queue) pool.connections).clear();
        conn(pool, 600, false);
        queue.tasks.add(task);
        assertEquals(0L, task.runOnce());
        assertTrue(((Queue) pool.connections).isEmpty() && queue.tasks.isEmpty());
        assertFalse(busy.noNewUses);
    }

    @Test
    public void pingFailsConnectionOnIOExceptionAndOtherKindsRunAction() {
        MultiplexedConnection http2 = new MultiplexedConnection();
        assertEquals(-1L, new CleanupTask(0, http2, "ping").runOnce());
        assertEquals(1, http2.frameWriter.pingsWritten);
        assertFalse(http2.failed);
        http2.frameWriter.closed = true;
        new CleanupTask(0, http2, "ping").runOnce();
        assertTrue(http2.failed);
        int[] runs = {0};
        assertEquals(-1L, new CleanupTask(3, (DeferredAction) () -> runs[0]++, "exec").runOnce());
        assertEquals(1, runs[0]);
    }
}
