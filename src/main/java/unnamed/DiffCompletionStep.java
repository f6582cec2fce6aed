package unnamed;

/**
 * Completion step handed to a list diff; kind 1 marks the removal of a history row, after which
 * DiffApplyTask updates the catalogue's count and empty text.
 */
public final class DiffCompletionStep implements Runnable {
    public final int kind;

    public DiffCompletionStep(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
