package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Card foreground: a white ring drawn inside the bounds while the card is focused; rounded gives
 * it round corners.
 */
public final class FocusRingDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final boolean rounded;
    public boolean focused;

    public FocusRingDrawable(int strokePx, boolean rounded) {
        this.rounded = rounded;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokePx);
        paint.setColor(ColorValues.tint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!focused) return;
        float inset = paint.getStrokeWidth() / 2f;
        RectF rect = new RectF(getBounds());
        rect.inset(inset, inset);
        float radius = rounded ? paint.getStrokeWidth() * 3 : 0;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int value : state) if (value == android.R.attr.state_focused) now = true;
        if (now == focused) return false;
        focused = now;
        invalidateSelf();
        return true;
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
