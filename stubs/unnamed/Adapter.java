// Stand-in for RecyclerView.Adapter (library internal): item count, one view type, change notices.
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Adapter {

    /** Declared in this order: PathUtils.ordinal reads 1 as "restore when not empty", 2 as "never". */
    public enum StateRestorationPolicy { ALLOW, PREVENT_WHEN_EMPTY, PREVENT }

    public final AdapterDataObservable mObservable = new AdapterDataObservable();
    public StateRestorationPolicy mStateRestorationPolicy = StateRestorationPolicy.ALLOW;

    public abstract int getItemCount();

    /**
     * Takes no view type argument, unlike RecyclerView.Adapter's onCreateViewHolder(ViewGroup,
     * int), so this stub cannot hand back a different holder for a different type of item.
     */
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        mObservable.notifyItemRangeChanged(position, 1, null);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        mObservable.notifyItemRangeChanged(positionStart, itemCount, null);
    }

    public final void notifyItemInserted(int position) {
        mObservable.notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mObservable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRemoved(int position) {
        mObservable.notifyItemRangeRemoved(position, 1);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mObservable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        mObservable.notifyItemMoved(fromPosition, toPosition);
    }

    public final void setStateRestorationPolicy(StateRestorationPolicy policy) {
        mStateRestorationPolicy = policy;
        mObservable.notifyStateRestorationPolicyChanged();
    }
}
