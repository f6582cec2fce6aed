/*
 * Sends adapter change notifications to every registered observer, each of which wraps a
 * RecyclerView, walking the observer list from last to first. A full change marks the structure as
 * changed and may request layout directly. Range and move notifications are instead queued as
 * update ops on the view's AdapterHelper, with op code 1 for insert, 2 for remove, 4 for change
 * and 8 for move. A layout is requested only when the queued op is the first one pending. Every
 * notify path except the restoration-policy one first asserts that the view is not in layout or
 * scroll.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable {

    /**
     * True when at least one observer is registered.
     */
    public final boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walks indexes size-1 down to 0; each observer is cast to RecyclerLayoutRefresher, so any
        // other observer type throws ClassCastException.
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((RecyclerLayoutRefresher) mObservers.get(size)).recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            recyclerView.mState.mStructureChanged = true;
            recyclerView.processDataSetCompletelyChanged(true);
            // When the AdapterHelper already has pending updates, no extra requestLayout is issued
            // here.
            if (!recyclerView.mAdapterHelper.hasPendingUpdates()) {
                recyclerView.requestLayout();
            }
        }
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            RecyclerLayoutRefresher observer = (RecyclerLayoutRefresher) mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
            ArrayList pendingUpdates = adapterHelper.mPendingUpdates;
            // A move to the same position queues nothing and requests no layout, so
            // notifyItemMoved(3, 3) only runs the assertion.
            if (fromPosition != toPosition) {
                // Both positions are stored in the op, and the same bit is ORed into
                // mExistingUpdateTypes so the helper records which kinds of ops are pending.
                pendingUpdates.add(adapterHelper.obtainUpdateOp(8, fromPosition, toPosition, null));
                adapterHelper.mExistingUpdateTypes |= 8;
                // Only the first queued op requests a layout; later ops are appended to the list
                // already waiting for it, so three inserts in a row request layout once.
                if (pendingUpdates.size() == 1) {
                    observer.requestLayoutSafely();
                }
            }
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            RecyclerLayoutRefresher observer = (RecyclerLayoutRefresher) mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
            ArrayList pendingUpdates = adapterHelper.mPendingUpdates;
            // A count of zero or less queues nothing; the payload is kept only in this change op.
            if (itemCount >= 1) {
                pendingUpdates.add(adapterHelper.obtainUpdateOp(4, positionStart, itemCount, payload));
                adapterHelper.mExistingUpdateTypes |= 4;
                if (pendingUpdates.size() == 1) {
                    observer.requestLayoutSafely();
                }
            }
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            RecyclerLayoutRefresher observer = (RecyclerLayoutRefresher) mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
            ArrayList pendingUpdates = adapterHelper.mPendingUpdates;
            // Inserting zero or fewer items queues nothing.
            if (itemCount >= 1) {
                pendingUpdates.add(adapterHelper.obtainUpdateOp(1, positionStart, itemCount, null));
                adapterHelper.mExistingUpdateTypes |= 1;
                if (pendingUpdates.size() == 1) {
                    observer.requestLayoutSafely();
                }
            }
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            RecyclerLayoutRefresher observer = (RecyclerLayoutRefresher) mObservers.get(size);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
            ArrayList pendingUpdates = adapterHelper.mPendingUpdates;
            if (itemCount >= 1) {
                // Removals follow the same first-op rule as inserts, with op code 2.
                pendingUpdates.add(adapterHelper.obtainUpdateOp(2, positionStart, itemCount, null));
                adapterHelper.mExistingUpdateTypes |= 2;
                if (pendingUpdates.size() == 1) {
                    observer.requestLayoutSafely();
                }
            }
        }
    }

    public final void notifyStateRestorationPolicyChanged() {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((RecyclerLayoutRefresher) mObservers.get(size)).recyclerView;
            // Only views that still hold pending saved state are affected, and only when an
            // adapter is attached.
            if (recyclerView.mPendingSavedState != null) {
                Adapter adapter = recyclerView.mAdapter;
                if (adapter != null) {
                    // 1: restore only when not empty, 2: never restore
                    int n = PathUtils.ordinal(adapter.mStateRestorationPolicy);
                    // Any ordinal other than 1 or 2 always requests layout; for example, ordinal 1
                    // with getItemCount() of 0 skips the request.
                    if (n != 1 ? n != 2 : adapter.getItemCount() > 0) {
                        recyclerView.requestLayout();
                    }
                }
            }
        }
    }
}
