// Stand-in for a library item sorted by timestamp (library internal, library unclear).
package unnamed;

public final class TimedItem {
    public final long timestamp;

    public TimedItem(long timestamp) {
        this.timestamp = timestamp;
    }
}
