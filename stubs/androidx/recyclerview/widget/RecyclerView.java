// Stand-in for androidx RecyclerView: binds every adapter item as a child (one column, one row or a
// grid), rebinds on adapter notices and scrolls so the focused child is visible. No pool, no windowing.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.Adapter;
import unnamed.AdapterHelper;
import unnamed.BaseViewHolder;
import unnamed.ItemLayoutParams;
import unnamed.RecyclerLayoutRefresher;
import unnamed.SavedState;
import unnamed.UpdateChildViewsRunnable;

public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;
    public static boolean POST_UPDATES_ON_ANIMATION = true;

    public Adapter mAdapter;
    public LayoutManager mLayout;
    public final AdapterHelper mAdapterHelper = new AdapterHelper();
    public final State mState = new State();
    /** Instance-state restore is not needed here, so this stays null. */
    public SavedState mPendingSavedState;
    public final UpdateChildViewsRunnable mUpdateChildViewsRunnable = new UpdateChildViewsRunnable(this);
    public boolean mHasFixedSize;
    public boolean mIsAttached;
    public boolean mAdapterUpdateDuringMeasure;

    private final RecyclerLayoutRefresher mObserver = new RecyclerLayoutRefresher(this);
    /** Holder of child i is item i. */
    private final ArrayList<BaseViewHolder> mHolders = new ArrayList<>();
    private boolean mInLayout;
    /** Scroll along the main axis, px. */
    private int mScroll;
    /** Start of each row along the main axis (content coordinates, padding excluded); last = total. */
    private int[] mRowStart = new int[1];
    private int mMeasuredCount;

    public RecyclerView(Context context) {
        super(context);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservable.unregisterObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllViews();
        mHolders.clear();
        mAdapterHelper.mPendingUpdates.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mScroll = 0;
        // This is View's own scrollTo, which shifts the content; androidx RecyclerView overrides
        // scrollTo to log a warning and ignore absolute scrolls.
        scrollTo(0, 0);
        mState.mStructureChanged = true;
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        // Unlike androidx, this stub neither detaches a previous layout manager nor throws when
        // the manager is already attached to another RecyclerView.
        mLayout = layout;
        layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    /** Scrolls here are immediate, so there is nothing to stop. */
    public void stopScroll() {
    }

    public BaseViewHolder getChildViewHolder(View child) {
        int index = indexOfChild(child);
        if (index < 0) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return mHolders.get(index);
    }

    public void assertNotInLayoutOrScroll(String message) {
        if (mInLayout) {
            throw new IllegalStateException(message != null ? message
                    : "Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    /** Marks every bound holder invalid, so it reads position -1 until the next bind. */
    public void processDataSetCompletelyChanged(boolean dispatchItemsChanged) {
        for (BaseViewHolder holder : mHolders) {
            holder.mInvalid = true;
        }
    }

    /** Applies pending adapter updates: every update rebinds all items. */
    public void consumePendingUpdateOperations() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        boolean invalid = mAdapterHelper.hasPendingUpdates() || count != mHolders.size();
        for (BaseViewHolder holder : mHolders) {
            invalid |= holder.mInvalid;
        }
        if (!invalid) {
            return;
        }
        mAdapterHelper.mPendingUpdates.clear();
        mAdapterHelper.mExistingUpdateTypes = 0;
        while (mHolders.size() > count) {
            mHolders.remove(mHolders.size() - 1);
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
        for (int position = 0; position < count; position++) {
            BaseViewHolder holder;
            if (position < mHolders.size()) {
                holder = mHolders.get(position);
            } else {
                holder = mAdapter.onCreateViewHolder(this);
                LayoutParams params = holder.itemView.getLayoutParams();
                ItemLayoutParams itemParams = params == null ? generateDefaultLayoutParams()
                        : params instanceof ItemLayoutParams ? (ItemLayoutParams) params : generateLayoutParams(params);
                mHolders.add(holder);
                addViewInLayout(holder.itemView, -1, itemParams, true);
            }
            holder.mPosition = position;
            holder.mInvalid = false;
            mAdapter.onBindViewHolder(holder, position);
        }
        if (!mInLayout) {
            requestLayout();
        }
    }

    View findViewByPosition(int position) {
        if (position < 0 || position >= mHolders.size() || mHolders.get(position).mInvalid) {
            return null;
        }
        return getChildAt(position);
    }

    private boolean vertical() {
        return mLayout == null || mLayout.getOrientation() == VERTICAL;
    }

    private int span() {
        return mLayout == null ? 1 : Math.max(1, mLayout.getSpanCount());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttached = false;
    }

    /**
     * In androidx, the LayoutManager measures and places the children; here RecyclerView does both
     * itself.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        mInLayout = true;
        consumePendingUpdateOperations();
        boolean vertical = vertical();
        int span = span();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cell = crossMode == MeasureSpec.UNSPECIFIED ? -1
                : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span;
        int count = getChildCount();
        mMeasuredCount = count;
        mRowStart = new int[(count + span - 1) / span + 1];
        int maxCross = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int crossSize = vertical ? lp.width : lp.height;
            int mainSize = vertical ? lp.height : lp.width;
            int childCross = crossSize >= 0 ? MeasureSpec.makeMeasureSpec(crossSize, MeasureSpec.EXACTLY)
                    : cell < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, cell - crossMargins),
                            crossSize == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int childMain = mainSize >= 0 ? MeasureSpec.makeMeasureSpec(mainSize, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(vertical ? childCross : childMain, vertical ? childMain : childCross);
            int row = i / span;
            int extent = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
            mRowStart[row + 1] = Math.max(mRowStart[row + 1], mRowStart[row] + extent);
            maxCross = Math.max(maxCross, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins);
        }
        int crossResult = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec)
                : resolveSize(maxCross * span + crossPad, crossSpec);
        int mainResult = resolveSize(mRowStart[mRowStart.length - 1] + mainPad, mainSpec);
        setMeasuredDimension(vertical ? crossResult : mainResult, vertical ? mainResult : crossResult);
        mInLayout = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        consumePendingUpdateOperations();
        if (getChildCount() != mMeasuredCount) {
            // Items changed after the last measure pass: measure them at the final size.
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            mInLayout = true;
        }
        boolean vertical = vertical();
        int span = span();
        int mainPadStart = vertical ? getPaddingTop() : getPaddingLeft();
        int crossPadStart = vertical ? getPaddingLeft() : getPaddingTop();
        int cell = ((vertical ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom()) - crossPadStart) / span;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int main = mainPadStart + mRowStart[i / span] + (vertical ? lp.topMargin : lp.leftMargin);
            int cross = crossPadStart + (i % span) * cell + (vertical ? lp.leftMargin : lp.topMargin);
            int left = vertical ? cross : main;
            int top = vertical ? main : cross;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // A pending scrollToPositionWithOffset: the item's start goes to the offset, or with no
        // offset the list scrolls just enough to show it.
        if (mLayout instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) mLayout;
            int position = lm.mPendingScrollPosition;
            int offset = lm.mPendingScrollPositionOffset;
            lm.mPendingScrollPosition = -1;
            lm.mPendingScrollPositionOffset = Integer.MIN_VALUE;
            if (position >= 0 && position < getChildCount()) {
                int start = mRowStart[position / span];
                mScroll = offset != Integer.MIN_VALUE ? start - offset
                        : scrollToShow(start, mRowStart[position / span + 1]);
            }
        }
        mScroll = Math.max(0, Math.min(mScroll, maxScroll()));
        scrollTo(vertical ? 0 : mScroll, vertical ? mScroll : 0);
        mState.mStructureChanged = false;
        mAdapterUpdateDuringMeasure = false;
        mInLayout = false;
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, mRowStart[mRowStart.length - 1] - viewport());
    }

    /** The scroll that shows [start, end) (content coordinates) with the least movement. */
    private int scrollToShow(int start, int end) {
        if (start < mScroll) {
            return start;
        }
        if (end > mScroll + viewport()) {
            return Math.min(start, end - viewport());
        }
        return mScroll;
    }

    /**
     * androidx hands focus requests to the LayoutManager, which decides whether to scroll; here
     * the focused child's row is scrolled into view directly, except during layout.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        int index = indexOfChild(child);
        if (index >= 0 && !mInLayout && index / span() < mRowStart.length - 1) {
            int row = index / span();
            int scroll = Math.max(0, Math.min(scrollToShow(mRowStart[row], mRowStart[row + 1]), maxScroll()));
            if (scroll != mScroll) {
                mScroll = scroll;
                scrollTo(vertical() ? 0 : mScroll, vertical() ? mScroll : 0);
            }
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ItemLayoutParams;
    }

    @Override
    protected ItemLayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ItemLayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new ItemLayoutParams((MarginLayoutParams) p) : new ItemLayoutParams(p);
    }

    /** RecyclerView.State: what the last layout pass knows. */
    public static class State {
        public boolean mStructureChanged;
    }

    /** Places the children: one column or row, or a grid of getSpanCount(). */
    public abstract static class LayoutManager {
        public RecyclerView mRecyclerView;

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        /** Null while the item is not laid out. */
        public View findViewByPosition(int position) {
            return mRecyclerView == null ? null : mRecyclerView.findViewByPosition(position);
        }

        /**
         * androidx's base LayoutManager has no getOrientation or getSpanCount; these defaults make
         * a plain manager lay out one vertical column here.
         */
        public int getOrientation() {
            return VERTICAL;
        }

        public int getSpanCount() {
            return 1;
        }
    }
}
