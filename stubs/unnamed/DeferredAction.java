// Stand-in for the block that OkHttp's TaskQueue.execute wraps in a Task (library internal).
package unnamed;

public interface DeferredAction {
    void execute();
}
