package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded key background: dark grey, red with a white border while the view is focused.
 */
public final class RoundedBackground extends Drawable {
    public final int radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean focused;

    public RoundedBackground(int radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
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

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int one : state) now |= one == android.R.attr.state_focused;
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
