package unnamed;

/**
 * Posted when a preview hands playback back: ends the restoring state and refreshes the UI.
 */
public final class PreviewRestoreTask implements Runnable {
    public final PreviewController controller;

    public PreviewRestoreTask(PreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.restoring = false;
        controller.updateUi();
    }
}
