package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public final class RecyclerLayoutRefresher {
    public final RecyclerView recyclerView;

    public final void requestLayoutSafely() {
        RecyclerView recyclerView = this.recyclerView;
        // For a fixed-size, attached list, child updates are posted to the next animation frame
        // instead of forcing a full layout.
        if (RecyclerView.POST_UPDATES_ON_ANIMATION && recyclerView.mHasFixedSize && recyclerView.mIsAttached) {
            ViewState updateRunnable = recyclerView.mUpdateChildViewsRunnable;
            // read but unused
            Field field = ReflectionFields.cachedField;
            ReflectionUtil.postOnAnimation(recyclerView, updateRunnable);
            return;
        }
        // Set before requestLayout so the next measure pass applies the pending adapter update.
        recyclerView.mAdapterUpdateDuringMeasure = true;
        recyclerView.requestLayout();
    }

    public RecyclerLayoutRefresher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
