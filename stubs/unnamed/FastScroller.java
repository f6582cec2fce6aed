// Stand-in for RecyclerView's FastScroller (library internal): its show/hide animator and state.
package unnamed;

import android.animation.ValueAnimator;

public class FastScroller {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /** 0 hidden, 1 showing, 2 shown, 3 hiding. */
    public int animationState;
}
