package unnamed;

/**
 * Completion step handed to a list diff; kind 1 (after a history row is removed) has nothing
 * left to do.
 */
public final class ItemComparator implements Runnable {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
