package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Card foreground: a white ring drawn inside the bounds while the card is focused; rounded gives
 * it round corners.
 */
public final class FocusRingDrawable extends FocusStateDrawable {
    public final boolean rounded;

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
}
