package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Shared colours and the rounded-rectangle background used by the home screen.
 */
public final class ColorValues {
    /** The red of the brand, #E50914. */
    public static int accentColor = 0xFFE50914;
    /** The near-white of texts and icons. */
    public static int tint = 0xFFFAFCFF;

    /** A filled rectangle with the given corner radius; stroke &gt; 0 adds a white border that wide. */
    public static Drawable roundedRect(int radius, int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (stroke > 0) drawable.setStroke(stroke, tint);
        return drawable;
    }
}
