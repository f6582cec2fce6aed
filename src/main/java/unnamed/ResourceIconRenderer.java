package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a drawable resource into a rectangle with a paint's colour filter (IconDrawable kind 2).
 * resources must be set to the app's Resources before such an icon draws.
 */
public final class ResourceIconRenderer {
    public static Resources resources;

    public static void drawResource(Canvas canvas, int resId, RectF rect, Paint paint) {
        if (resources == null) return;
        Drawable drawable = resources.getDrawable(resId, null).mutate();
        drawable.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
        drawable.setColorFilter(paint.getColorFilter());
        drawable.draw(canvas);
    }
}
