/*
 * Runnable that moves a catalog screen refresh through three stages, chosen by mode. Mode 0 checks
 * that the load is still current, then starts a ListDiffTask on the loader pool, handing it a mode
 * 1 task built from the same values. Mode 1 applies the category, count label, scroll reset and
 * empty message, then posts a GridUpdateTask on the grid. Modes 0 and 1 compare loadGeneration
 * with the presenter's generation, so results from an older load are dropped. Mode 2 passes a set
 * of items to ScreenPresenter.loadCategory.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CatalogUpdateTask implements Runnable {
    public final int mode;
    public final ScreenPresenter catalog;
    /**
     * Holds an ArrayList in modes 0 and 1 and a HashSet in mode 2; run casts according to mode, so
     * a mismatch throws ClassCastException.
     */
    public final AbstractCollection items;
    public final String category;
    public final String title;
    public final long time;
    public final int loadGeneration;

    /**
     * Builds mode 0 or 1 tasks; the other constructor always sets mode 2.
     */
    public CatalogUpdateTask(ScreenPresenter catalog, int loadGeneration, String category, ArrayList items, String title, long time, int mode) {
        this.mode = mode;
        this.catalog = catalog;
        this.loadGeneration = loadGeneration;
        this.category = category;
        this.items = items;
        this.title = title;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ScreenPresenter catalog = this.catalog;
                int loadGeneration = this.loadGeneration;
                String category = this.category;
                ArrayList items = (ArrayList) this.items;
                String title = this.title;
                long time = this.time;
                // The result is dropped unless the screen is visible, no newer load has changed
                // generation, and the presenter's section is still the activity's screen; for
                // example, generation 5 against loadGeneration 4 returns silently.
                if (catalog.visible && catalog.generation == loadGeneration && catalog.section.equals(catalog.activity.screen)) {
                    ItemAdapter differ = catalog.adapter;
                    CatalogUpdateTask task = new CatalogUpdateTask(catalog, loadGeneration, category, items, title, time, 1);
                    // Computed before the diff so ListDiffTask knows whether the category differs
                    // from the one on screen.
                    boolean categoryChanged = !category.equals(catalog.shownCategory);
                    // Increments the adapter's own diff counter and passes the new value to this
                    // ListDiffTask.
                    int generation = differ.generation + 1;
                    differ.generation = generation;
                    List list = differ.items;
                    // The diff runs on the session's loader pool, with the adapter's current list
                    // as the old side and items as the new side.
                    differ.activity.session.loaderPool.execute(new ListDiffTask(differ, categoryChanged, list, items, generation, task));
                    return;
                }
                return;
            }
            case 1: {
                ScreenPresenter catalog = this.catalog;
                int loadGeneration = this.loadGeneration;
                String category = this.category;
                ArrayList items = (ArrayList) this.items;
                String title = this.title;
                long time = this.time;
                // After the diff, only visibility and generation are checked again; the section
                // check is not repeated.
                if (catalog.visible && catalog.generation == loadGeneration) {
                    catalog.shownCategory = category;
                    catalog.grid.setContentDescription("catalog:" + category);
                    TextView countLabel = catalog.countLabel;
                    StringBuilder builder;
                    String suffix;
                    // The "live" catalog shows a channel count in parentheses, and others show the
                    // count followed by a suffix; 12 items give "Canais (12)" or "12 conteúdos".
                    if (catalog.catalogId.equals("live")) {
                        builder = new StringBuilder("Canais (");
                        builder.append(items.size());
                        suffix = ")";
                    } else {
                        builder = new StringBuilder();
                        builder.append(items.size());
                        suffix = " conte\u00fados";
                    }
                    countLabel.setText(builder.append(suffix).toString());
                    // A pending scroll to top stops any fling, sets the pending position and
                    // offset to 0, and clears a saved anchor so restored state does not move the
                    // list away. The flag is then reset so this happens only once.
                    if (catalog.scrollToTopPending) {
                        catalog.grid.stopScroll();
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) catalog.grid.getLayoutManager();
                        linearLayoutManager.mPendingScrollPosition = 0;
                        linearLayoutManager.mPendingScrollPositionOffset = 0;
                        SavedState savedState = linearLayoutManager.mPendingSavedState;
                        if (savedState != null) {
                            savedState.mAnchorPosition = -1;
                        }
                        linearLayoutManager.requestLayout();
                        catalog.scrollToTopPending = false;
                    }
                    catalog.emptyLabel.setText(title);
                    // The title shows only for an empty result.
                    catalog.emptyLabel.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    // Posted rather than run inline, so the grid update runs later from the grid's
                    // message queue.
                    catalog.grid.post(new GridUpdateTask(catalog, items, category, time));
                    return;
                }
                return;
            }
            default:
                // Mode 2 passes the set and the stored values straight to
                // ScreenPresenter.loadCategory, without checking the generation here.
                ScreenPresenter.loadCategory(this.catalog, (HashSet) this.items, this.category, this.title, this.loadGeneration, this.time);
                return;
        }
    }

    /**
     * Builds a mode 2 task around a HashSet of items.
     */
    public CatalogUpdateTask(ScreenPresenter catalog, HashSet hashSet, String category, String title, int loadGeneration, long time) {
        this.mode = 2;
        this.catalog = catalog;
        this.items = hashSet;
        this.category = category;
        this.title = title;
        this.loadGeneration = loadGeneration;
        this.time = time;
    }
}
