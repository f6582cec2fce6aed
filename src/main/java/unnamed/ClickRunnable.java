/*
 * Adapts a Runnable to a View click listener; each click runs it on the thread that delivers the
 * click.
 */
package unnamed;

import android.view.View;

/**
 * Click listener that runs a Runnable.
 */
public final class ClickRunnable implements View.OnClickListener {
    public final Runnable action;
    public final int kind;

    public ClickRunnable(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
