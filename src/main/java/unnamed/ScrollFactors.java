/*
 * Static pass-throughs to ViewConfiguration's scaled horizontal and vertical scroll factors, the
 * pixel distance per unit of scroll-axis movement.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactors
{
    public static float getHorizontalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }
    
    public static float getVerticalScrollFactor(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }
}
