package unnamed;

/**
 * Something DispatchTask2 kind 4 refreshes.
 */
public interface Refresher {
    void refresh();
}
