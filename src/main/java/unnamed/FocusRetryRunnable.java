package unnamed;

import android.view.View;

/**
 * Focuses a card once its row has laid it out, unless a later selection came meanwhile.
 */
public final class FocusRetryRunnable implements Runnable {
    public final HomeScreen controller;
    public final int count;
    public final RowSection row;
    public final int position;

    public FocusRetryRunnable(HomeScreen controller, int count, RowSection row, int position) {
        this.controller = controller;
        this.count = count;
        this.row = row;
        this.position = position;
    }

    @Override
    public void run() {
        if (controller.pendingCount != count) return;
        View view = row.recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) view.requestFocus();
    }
}
