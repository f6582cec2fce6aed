// Stand-in for OkHttp's concurrent Task (library internal): a named unit of work run by runOnce.
package unnamed;

public abstract class TaskRunnable {
    public final String name;
    public final boolean cancelable;
    /** The queue that scheduled this task (Task.queue). */
    public ScheduledQueue tag;

    public TaskRunnable(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    /** Returns the delay in nanoseconds before the next run, or -1 for none. */
    public abstract long runOnce();
}
