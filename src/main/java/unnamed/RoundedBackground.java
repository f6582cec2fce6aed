/*
 * Paints the bounds as a rounded rectangle with the radius given at construction, then, only when
 * focused, strokes a 2-pixel outline over the same rectangle with the shared paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rounded key background: dark grey, red with a white border while the view is focused.
 */
public final class RoundedBackground extends FocusStateDrawable {
    public final int radius;

    public RoundedBackground(int radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // The stroke style from a focused draw stays on the paint, so the fill style is set again
        // on every call.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(focused ? 0xFFE50914 : 0xFF2A2A2A);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (focused) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
