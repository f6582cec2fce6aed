/*
 * Runs one of three jobs, chosen by kind, each time runOnce is called. Kind 1 scans a connection
 * pool and closes the connection that has been idle longest, once it has passed the keep-alive
 * time or more than five connections are idle. Kind 0 sends a ping frame on a multiplexed
 * connection, and every other kind executes a DeferredAction. The target is cast to the type its
 * kind expects, so kind and target must be passed together. The pool branch returns a delay in
 * nanoseconds; the other branches return -1.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class CleanupTask
        extends TaskRunnable {
    /**
     * Selects the branch in runOnce and fixes how target is cast.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int n, Object object, String string) {
        super(string, true);
        this.kind = n;
        this.target = object;
    }

    /**
     * Always builds a pool-cleanup task (kind 1) for the given pool.
     */
    public CleanupTask(AccountCredentials accountCredentials, String string) {
        super(string, true);
        this.kind = 1;
        this.target = accountCredentials;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            default: {
                ((DeferredAction) this.target).execute();
                return -1L;
            }
            case 1: {
                AccountCredentials pool = (AccountCredentials) this.target;
                long nanoTime = System.nanoTime();
                // Starts at Long.MIN_VALUE so the first idle connection found always replaces it;
                // it stays there when no connection is idle.
                long longestIdle = Long.MIN_VALUE;
                PooledConnection longestIdleConnection = null;
                int idleCount = 0;
                int inUseCount = 0;
                long delay = -1L;
                // Count busy and idle connections and find the one that has been idle the longest.
                for (PooledConnection connection : pool.connections) {
                    // Each connection is locked while its active call count and idle time are
                    // read.
                    synchronized (connection) {
                        if (pool.countActiveCalls(connection, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = nanoTime - connection.idleAtNanos;
                            if (idleDuration > longestIdle) {
                                longestIdleConnection = connection;
                                longestIdle = idleDuration;
                            }
                        }
                    }
                }
                long keepAlive = pool.keepAliveNanos;
                // Example: keep-alive 300 s, longest idle 120 s and 2 idle connections keeps
                // everything and waits 180 s. With no idle but some busy connections the wait is
                // the full keep-alive; with no connections at all the delay stays -1.
                if (longestIdle < keepAlive && idleCount <= 5) {
                    if (idleCount > 0) {
                        delay = keepAlive - longestIdle;
                    } else if (inUseCount > 0) {
                        delay = keepAlive;
                    }
                } else {
                    // Reached when the longest idle time has reached the keep-alive or more than
                    // five connections are idle.
                    synchronized (longestIdleConnection) {
                        delay = 0L;
                        // Rechecked under the lock: if the connection gained a call or its idle
                        // timestamp moved since the scan, it is left open and a zero delay is
                        // returned.
                        if (!longestIdleConnection.calls.isEmpty()) {
                            return delay;
                        }
                        if (longestIdleConnection.idleAtNanos + longestIdle != nanoTime) {
                            return delay;
                        }
                        // The connection is marked and removed while locked, and its socket is
                        // closed afterwards, outside the lock.
                        longestIdleConnection.noNewUses = true;
                        pool.connections.remove(longestIdleConnection);
                    }
                    Socket socket = longestIdleConnection.socket;
                    ConnectionUtils.closeQuietly(socket);
                    // Once the pool holds no connections, every task in its cleanup queue is
                    // cancelled.
                    if (pool.connections.isEmpty()) {
                        pool.cleanupQueue.cancelAll();
                    }
                }
                return delay;
            }
            case 0: {
                MultiplexedConnection connection = (MultiplexedConnection) this.target;
                try {
                    connection.frameWriter.ping(2, 0, false);
                }
                catch (IOException iOException) {
                    // A failed ping passes the IOException to the connection's fail method.
                    connection.fail(2, 2, iOException);
                }
                return -1L;
            }
        }
    }
}
