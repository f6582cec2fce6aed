package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Card foreground: a rounded border drawn while the card is focused (always when alwaysShown),
 * red when accent is set and white otherwise.
 */
public final class FocusBorderDrawable extends Drawable {
    public final boolean alwaysShown;
    public final int radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean focused;

    public FocusBorderDrawable(boolean alwaysShown, int radius, boolean accent) {
        this.alwaysShown = alwaysShown;
        this.radius = radius;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, radius / 3));
        paint.setColor(accent ? 0xFFE50914 : -1);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!focused && !alwaysShown) return;
        float half = paint.getStrokeWidth() / 2;
        RectF r = new RectF(getBounds());
        r.inset(half, half);
        canvas.drawRoundRect(r, radius, radius, paint);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int s : state) now |= s == android.R.attr.state_focused;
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
