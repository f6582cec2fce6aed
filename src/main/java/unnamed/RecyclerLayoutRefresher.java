/*
 * Refreshes a RecyclerView after adapter changes. An attached, fixed-size view with
 * animation-posted updates enabled gets its child-update runnable on the next frame; otherwise an
 * update during measure is flagged and layout requested.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutRefresher {
    public final RecyclerView recyclerView;

    public final void requestLayoutSafely() {
        if (RecyclerView.POST_UPDATES_ON_ANIMATION && recyclerView.mHasFixedSize && recyclerView.mIsAttached) {
            recyclerView.postOnAnimation(recyclerView.mUpdateChildViewsRunnable);
            return;
        }
        recyclerView.mAdapterUpdateDuringMeasure = true;
        recyclerView.requestLayout();
    }

    public RecyclerLayoutRefresher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
