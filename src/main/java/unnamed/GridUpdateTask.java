package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

/**
 * Runs after a category is shown: gives focus to the grid (or the category list) when nothing on
 * the screen has it, and logs the time since the load started.
 */
public final class GridUpdateTask implements Runnable {
    public final ScreenPresenter presenter;
    public final ArrayList items;
    public final String category;
    public final long startMs;

    public GridUpdateTask(ScreenPresenter presenter, ArrayList items, String category, long startMs) {
        this.presenter = presenter;
        this.items = items;
        this.category = category;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        ScreenPresenter p = presenter;
        if (p.root.findFocus() == null && !p.grid.requestFocus()) p.categoryList.requestFocus();
        Log.i("MaxPlayPerf", "catalog category=" + category + " items=" + items.size() + " totalMs=" + (SystemClock.elapsedRealtime() - startMs));
    }
}
