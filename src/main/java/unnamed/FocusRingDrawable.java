package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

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
        if (focused) drawRing(canvas, rounded ? paint.getStrokeWidth() * 3 : 0);
    }
}
