package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Card foreground: a rounded border drawn while the card is focused (always when alwaysShown),
 * red when accent is set and white otherwise.
 */
public final class FocusBorderDrawable extends FocusStateDrawable {
    public final boolean alwaysShown;
    public final int radius;

    public FocusBorderDrawable(boolean alwaysShown, int radius, boolean accent) {
        this.alwaysShown = alwaysShown;
        this.radius = radius;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, radius / 3));
        paint.setColor(accent ? ColorValues.accentColor : -1);
    }

    @Override
    public void draw(Canvas canvas) {
        if (focused || alwaysShown) drawRing(canvas, radius);
    }
}
