// Stand-in for OkHttp's TaskRunner (library internal): hands queued tasks to worker runnables.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public class JobQueue {
    public static final Logger logger = Logger.getLogger(JobQueue.class.getName());

    /** TaskRunner.RealBackend: the executor the worker loop hands itself to after a failure. */
    public static final class Backend {
        public final Object executor;

        public Backend(ThreadPoolExecutor executor) {
            this.executor = executor;
        }
    }

    public final Backend backend;
    public final ArrayDeque<TaskRunnable> ready = new ArrayDeque<>();

    public JobQueue(Backend backend) {
        this.backend = backend;
    }

    public synchronized void schedule(TaskRunnable task) {
        ready.add(task);
    }

    /** Next task to run, or null when none is ready. */
    public TaskRunnable awaitNextJob() {
        return ready.poll();
    }

    /** Runs the task once; a non-negative delay puts it back in the queue. */
    public static void runJob(JobQueue queue, TaskRunnable task) {
        long delay = task.runOnce();
        if (delay >= 0) {
            queue.schedule(task);
        }
    }
}
