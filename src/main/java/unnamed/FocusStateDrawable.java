package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable that follows its view's focused state: focused is kept up to date and the view
 * redrawn when it changes. Subclasses draw with paint.
 */
public abstract class FocusStateDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean focused;

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int value : state) now |= value == android.R.attr.state_focused;
        if (now == focused) return false;
        focused = now;
        invalidateSelf();
        return true;
    }

    /** Strokes a rounded rectangle with paint just inside the bounds. */
    protected void drawRing(Canvas canvas, float radius) {
        float inset = paint.getStrokeWidth() / 2f;
        RectF rect = new RectF(getBounds());
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
