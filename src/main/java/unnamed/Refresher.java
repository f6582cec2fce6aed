package unnamed;

/**
 * Something DispatchTask kind 4 refreshes.
 */
public interface Refresher {
    void refresh();
}
