// Stand-in for RecyclerView.LayoutParams (library internal): the child's margins.
package unnamed;

import android.view.ViewGroup;

/**
 * Lacks RecyclerView's view holder and decoration inset fields.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
