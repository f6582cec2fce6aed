// Stand-in for androidx StaggeredGridLayoutManager: laid out like a uniform grid.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    private final int mSpanCount;
    private final int mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    /** checkForGaps: spans never have gaps here, so it only lays out again. */
    public void u0() {
        requestLayout();
    }
}
