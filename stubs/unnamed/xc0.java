// Stand-in for RecyclerView.LayoutParams (library internal): the child's margins.
package unnamed;

import android.view.ViewGroup;

public class xc0 extends ViewGroup.MarginLayoutParams {
    public xc0(int width, int height) {
        super(width, height);
    }

    public xc0(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public xc0(ViewGroup.LayoutParams source) {
        super(source);
    }
}
