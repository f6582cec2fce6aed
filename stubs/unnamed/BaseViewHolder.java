// Stand-in for RecyclerView.ViewHolder (library internal): the item view and its bound position.
package unnamed;

import android.view.View;

public class BaseViewHolder {
    public final View itemView;
    /** Position last bound, -1 when none. */
    public int mPosition = -1;
    /** Set when the data set changed completely; cleared by the next bind. */
    public boolean mInvalid;

    public BaseViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** -1 (NO_POSITION) while unbound, detached or invalid. */
    public final int getBindingAdapterPosition() {
        return mInvalid || itemView.getParent() == null ? -1 : mPosition;
    }
}
