// Stand-in for OkHttp's TaskLogger (library internal): fine-level task log lines.
package unnamed;

import java.util.logging.Level;

public final class DebugLog {
    public static void log(TaskRunnable task, ScheduledQueue queue, String message) {
        JobQueue.logger.log(Level.FINE, queue + " " + message + ": " + task.name);
    }

    /**
     * Truncates and doesn't pad; OkHttp rounds and pads to six characters.
     */
    public static String formatDuration(long nanos) {
        return nanos >= 1_000_000_000L ? (nanos / 1_000_000_000L) + " s" : nanos >= 1_000_000L ? (nanos / 1_000_000L) + " ms" : (nanos / 1_000L) + " µs";
    }
}
