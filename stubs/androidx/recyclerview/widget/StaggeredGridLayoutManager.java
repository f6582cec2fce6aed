// Stand-in for androidx StaggeredGridLayoutManager: only the checkForGaps call the app makes on one.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /** Spans never have gaps here, so it only lays out again. */
    public void checkForGaps() {
        requestLayout();
    }
}
