// Stand-in for OkHttp's TaskQueue (library internal): cancelAll drops its scheduled tasks.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScheduledQueue {
    public final List<TaskRunnable> tasks = new ArrayList<>();

    public synchronized void cancelAll() {
        tasks.removeIf(t -> t.cancelable);
    }
}
