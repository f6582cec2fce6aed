package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a finished background diff on the UI thread, unless a newer list has been started since.
 */
public final class DiffApplyTask implements Runnable {
    public final ItemAdapter adapter;
    public final int token;
    public final ArrayList newItems;
    public final boolean replace;
    public final List oldItems;
    public final DiffOutcome diff;
    public final Runnable done;

    public DiffApplyTask(ItemAdapter adapter, int token, ArrayList newItems, boolean replace, List oldItems, DiffOutcome diff, Runnable done) {
        this.adapter = adapter;
        this.token = token;
        this.newItems = newItems;
        this.replace = replace;
        this.oldItems = oldItems;
        this.diff = diff;
        this.done = done;
    }

    @Override
    public void run() {
        if (token != adapter.generation) return;
        adapter.items = newItems;
        if (replace) {
            adapter.notifyDataSetChanged();
        } else {
            diff.dispatchUpdatesTo(adapter);
        }
        done.run();
        // A card removed from the catalogue (DiffCompletionStep) brings its count, empty text and
        // focus up to date as a load does.
        if (done instanceof DiffCompletionStep) {
            ScreenPresenter p = ((MovieCardAdapter) adapter).host;
            new CatalogUpdateTask(p, p.generation, p.shownCategory, newItems, p.emptyLabel.getText().toString(), SystemClock.elapsedRealtime(), 1).run();
        }
    }
}
