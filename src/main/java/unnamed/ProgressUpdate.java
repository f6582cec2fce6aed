/*
 * Runs on the UI thread and sets a progress bar to one value, then reports that value to its
 * target.
 */
package unnamed;

import android.widget.ProgressBar;

/**
 * UI-thread step: shows value on the bar and tells the target.
 */
public final class ProgressUpdate implements Runnable {
    public final ProgressBar bar;
    public final int value;
    public final ProgressTarget target;
    public final int kind;

    public ProgressUpdate(ProgressBar bar, int value, ProgressTarget target, int kind) {
        this.bar = bar;
        this.value = value;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The bar is set before the target is told, so the target already sees the new value on
        // the bar.
        bar.setProgress(value);
        target.onProgress(value);
    }
}
