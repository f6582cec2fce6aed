/*
 * Draws square icons in one of three ways, chosen by the kind fixed at construction. Kind 0
 * strokes and fills shapes for a key on a 32-unit grid. Kind 1 draws one of two thin outline
 * pictures. Any other kind maps the key to a drawable resource and hands it to
 * ResourceIconRenderer. The constructor sets a size-by-size bounds square at the origin and builds
 * the one Paint that every draw reuses and re-styles. setAlpha and setColorFilter only affect
 * kinds 0 and 1; for any other kind they do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.netflix.tv.R;

public final class IconDrawable extends Drawable {
    /**
     * Chooses the branch in draw: 0 for the grid icons, 1 for the outline pictures, any other
     * value for a resource. setAlpha and setColorFilter branch on it the same way.
     */
    public final int kind;
    /**
     * The single Paint shared by all draws. Branches change its colour, style, stroke width,
     * typeface and text size in place, so its state after one draw carries into the next.
     */
    public final android.graphics.Paint paint;
    /**
     * Picks the shape or resource within the kind. A key no case matches falls to the question
     * mark for kind 0, the non-eye picture for kind 1, or the category resource for other kinds.
     */
    public final String key;
    /** Set by setAlpha for kinds 0 and 1; the draw applies it to the whole icon. */
    private int alpha = 255;

    private final void applyLevel(int level) {
    }

    private final void applyFilter(ColorFilter colorFilter) {
    }

    /**
     * Each branch makes a fresh Paint with flags 3 and sets bounds from (0, 0) to (size, size);
     * only kind 2 adds anything. Kind 0 takes the default branch, like any unlisted kind.
     */
    public IconDrawable(int size, int kind, String key) {
        this.kind = kind;
        switch (kind) {
            case 1:
                android.graphics.Paint plainPaint = new android.graphics.Paint(3);
                this.paint = plainPaint;
                this.key = key;
                setBounds(0, 0, size, size);
                return;
            case 2:
                android.graphics.Paint tintedPaint = new android.graphics.Paint(3);
                this.paint = tintedPaint;
                this.key = key;
                // SRC_IN keeps the alpha of whatever is drawn with this paint and replaces its
                // colour with this fixed one. Because setColorFilter ignores kind 2, this tint
                // stays for the drawable's life.
                tintedPaint.setColorFilter(new PorterDuffColorFilter(-328449, PorterDuff.Mode.SRC_IN));
                setBounds(0, 0, size, size);
                return;
            default:
                android.graphics.Paint defaultPaint = new android.graphics.Paint(3);
                this.paint = defaultPaint;
                this.key = key;
                setBounds(0, 0, size, size);
                return;
        }
    }

    /**
     * Bounds are read on every call, so a later setBounds moves or resizes the icon without
     * rebuilding it.
     */
    @Override
    public final void draw(Canvas canvas) {
        // A null key throws NullPointerException, at a string switch or at equals in kind 1, so
        // every kind needs a non-null key.
        String iconKey = this.key;
        switch (this.kind) {
            case 0: {
                // Maps the bounds onto a 32×32 grid. With bounds (10, 10, 74, 74) the scale is 2,
                // so grid point (16, 16) lands at (42, 42). The save/restore pair keeps the
                // transform from leaking to the caller; the layer fades the icon by alpha, which
                // the colours set below would otherwise reset.
                canvas.saveLayerAlpha(null, this.alpha);
                canvas.translate(getBounds().left, getBounds().top);
                canvas.scale(getBounds().width() / 32.0f, getBounds().height() / 32.0f);
                android.graphics.Paint iconPaint = this.paint;
                // Colour, style, width and cap are reset at the start of each kind-0 draw because
                // earlier branches leave the paint changed; "lock", for example, leaves FILL and
                // the second colour set.
                iconPaint.setColor(-1118482);
                iconPaint.setStyle(Paint.Style.STROKE);
                iconPaint.setStrokeWidth(2.5f);
                iconPaint.setStrokeCap(Paint.Cap.ROUND);
                switch (iconKey) {
                    case "layers":
                        // Offsets 5, 12 and 19 give chevrons with side points at y 11, 18 and 25
                        // and tips at y 17, 24 and 31.
                        for (int offset : new int[]{5, 12, 19}) {
                            Path path = new Path();
                            float side = (float) (offset + 6);
                            path.moveTo(3.0f, side);
                            path.lineTo(16.0f, (float) (offset + 12));
                            path.lineTo(29.0f, side);
                            // Only the first pass returns to (16, 5) and closes, so the top
                            // chevron becomes a diamond while the lower two stay open.
                            if (offset == 5) {
                                path.lineTo(16.0f, (float) offset);
                                path.close();
                            }
                            canvas.drawPath(path, iconPaint);
                        }
                        break;
                    case "search":
                        canvas.drawCircle(13.0f, 13.0f, 9.0f, iconPaint);
                        canvas.drawLine(20.0f, 20.0f, 29.0f, 29.0f, iconPaint);
                        break;
                    case "profile":
                        iconPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(16.0f, 8.0f, 6.0f, iconPaint);
                        canvas.drawRoundRect(new RectF(5.0f, 18.0f, 27.0f, 30.0f), 7.0f, 7.0f, iconPaint);
                        break;
                    case "tv":
                        canvas.drawRoundRect(new RectF(3.0f, 5.0f, 29.0f, 24.0f), 2.0f, 2.0f, iconPaint);
                        canvas.drawLine(11.0f, 29.0f, 21.0f, 29.0f, iconPaint);
                        canvas.drawLine(16.0f, 24.0f, 16.0f, 29.0f, iconPaint);
                        break;
                    case "back":
                        canvas.drawLine(4.0f, 16.0f, 28.0f, 16.0f, iconPaint);
                        canvas.drawLine(4.0f, 16.0f, 14.0f, 6.0f, iconPaint);
                        canvas.drawLine(4.0f, 16.0f, 14.0f, 26.0f, iconPaint);
                        break;
                    case "exit":
                        canvas.drawRect(11.0f, 3.0f, 29.0f, 29.0f, iconPaint);
                        canvas.drawLine(2.0f, 16.0f, 21.0f, 16.0f, iconPaint);
                        canvas.drawLine(15.0f, 10.0f, 21.0f, 16.0f, iconPaint);
                        canvas.drawLine(15.0f, 22.0f, 21.0f, 16.0f, iconPaint);
                        break;
                    case "film":
                        canvas.drawRoundRect(new RectF(3.0f, 10.0f, 29.0f, 28.0f), 2.0f, 2.0f, iconPaint);
                        canvas.drawLine(3.0f, 10.0f, 28.0f, 3.0f, iconPaint);
                        // Stripe takes 5, 12, 19 and 26, giving four slanted strokes; the last
                        // runs from (26, 9) to (28, 4), and 33 fails the test.
                        for (int stripe = 5; stripe < 28; stripe += 7) {
                            canvas.drawLine((float) stripe, 9.0f, (float) (stripe + 2), 4.0f, iconPaint);
                        }
                        canvas.drawLine(3.0f, 16.0f, 29.0f, 16.0f, iconPaint);
                        break;
                    case "home": {
                        Path path = new Path();
                        path.moveTo(3.0f, 14.0f);
                        path.lineTo(16.0f, 3.0f);
                        path.lineTo(29.0f, 14.0f);
                        canvas.drawPath(path, iconPaint);
                        canvas.drawLine(7.0f, 12.0f, 7.0f, 28.0f, iconPaint);
                        canvas.drawLine(7.0f, 28.0f, 25.0f, 28.0f, iconPaint);
                        canvas.drawLine(25.0f, 28.0f, 25.0f, 12.0f, iconPaint);
                        canvas.drawRect(13.0f, 19.0f, 19.0f, 28.0f, iconPaint);
                        break;
                    }
                    case "list":
                        // Three rows at y 7, 16 and 25, each a small dot at x 4 and a line from x
                        // 10 to 29.
                        for (int row : new int[]{7, 16, 25}) {
                            float rowY = (float) row;
                            canvas.drawCircle(4.0f, rowY, 1.0f, iconPaint);
                            canvas.drawLine(10.0f, rowY, 29.0f, rowY, iconPaint);
                        }
                        break;
                    case "lock":
                        // Sweeping 180° from 180° draws the top half of the oval, ending at (9,
                        // 11) and (23, 11) just above the filled body.
                        canvas.drawArc(new RectF(9.0f, 2.0f, 23.0f, 20.0f), 180.0f, 180.0f, false, iconPaint);
                        iconPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(new RectF(5.0f, 13.0f, 27.0f, 30.0f), 3.0f, 3.0f, iconPaint);
                        // Marks on a filled area are painted in a second colour rather than
                        // erased, so the layer alpha still fades the whole icon evenly.
                        iconPaint.setColor(-16250872);
                        canvas.drawCircle(16.0f, 20.0f, 2.0f, iconPaint);
                        canvas.drawRect(15.0f, 20.0f, 17.0f, 26.0f, iconPaint);
                        break;
                    case "play":
                    // Both keys share one drawing: a filled frame with a closed triangle in the
                    // second colour on top.
                    case "quality": {
                        iconPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(new RectF(2.0f, 4.0f, 30.0f, 28.0f), 2.0f, 2.0f, iconPaint);
                        iconPaint.setColor(-16250872);
                        Path path = new Path();
                        path.moveTo(12.0f, 9.0f);
                        path.lineTo(23.0f, 16.0f);
                        path.lineTo(12.0f, 23.0f);
                        path.close();
                        canvas.drawPath(path, iconPaint);
                        break;
                    }
                    case "plus":
                        canvas.drawLine(16.0f, 5.0f, 16.0f, 27.0f, iconPaint);
                        canvas.drawLine(5.0f, 16.0f, 27.0f, 16.0f, iconPaint);
                        break;
                    // Both keys draw the same framed box with two text lines and a tail below it.
                    case "audio":
                    case "subtitles":
                        canvas.drawRoundRect(new RectF(3.0f, 4.0f, 29.0f, 24.0f), 2.0f, 2.0f, iconPaint);
                        canvas.drawLine(8.0f, 11.0f, 24.0f, 11.0f, iconPaint);
                        canvas.drawLine(8.0f, 17.0f, 23.0f, 17.0f, iconPaint);
                        canvas.drawLine(10.0f, 24.0f, 10.0f, 30.0f, iconPaint);
                        canvas.drawLine(10.0f, 30.0f, 17.0f, 24.0f, iconPaint);
                        break;
                    case "categories":
                        canvas.drawCircle(9.0f, 8.0f, 4.0f, iconPaint);
                        canvas.drawCircle(23.0f, 8.0f, 4.0f, iconPaint);
                        canvas.drawCircle(9.0f, 23.0f, 4.0f, iconPaint);
                        canvas.drawCircle(23.0f, 23.0f, 4.0f, iconPaint);
                        break;
                    case "microphone":
                        canvas.drawRoundRect(new RectF(12.0f, 2.0f, 20.0f, 20.0f), 4.0f, 4.0f, iconPaint);
                        canvas.drawArc(new RectF(7.0f, 8.0f, 25.0f, 26.0f), 0.0f, 180.0f, false, iconPaint);
                        canvas.drawLine(16.0f, 26.0f, 16.0f, 31.0f, iconPaint);
                        break;
                    case "trending": {
                        Path path = new Path();
                        path.moveTo(3.0f, 25.0f);
                        path.lineTo(12.0f, 16.0f);
                        path.lineTo(18.0f, 19.0f);
                        path.lineTo(28.0f, 7.0f);
                        canvas.drawPath(path, iconPaint);
                        canvas.drawLine(20.0f, 7.0f, 28.0f, 7.0f, iconPaint);
                        canvas.drawLine(28.0f, 7.0f, 28.0f, 15.0f, iconPaint);
                        break;
                    }
                    case "settings":
                        // The wider stroke is only for the teeth; the next kind-0 draw sets it
                        // back to 2.5 at the top.
                        iconPaint.setStrokeWidth(5.0f);
                        for (int tooth = 0; tooth < 8; tooth++) {
                            // Each rotation is undone before the next; otherwise they would add
                            // up, and tooth 2 would sit at 135° instead of 90°. At 90° the segment
                            // (16, 3) to (16, 7) maps to (29, 16) to (25, 16).
                            canvas.save();
                            canvas.rotate((float) (tooth * 45), 16.0f, 16.0f);
                            canvas.drawLine(16.0f, 3.0f, 16.0f, 7.0f, iconPaint);
                            canvas.restore();
                        }
                        iconPaint.setStyle(Paint.Style.FILL);
                        // The teeth span radius 9 to 13 from the centre, so this radius-11 fill
                        // covers their inner part. A radius-5 disc in the second colour then forms
                        // the centre hole.
                        canvas.drawCircle(16.0f, 16.0f, 11.0f, iconPaint);
                        iconPaint.setColor(-16250872);
                        canvas.drawCircle(16.0f, 16.0f, 5.0f, iconPaint);
                        break;
                    case "triangle": {
                        iconPaint.setStyle(Paint.Style.FILL);
                        Path path = new Path();
                        path.moveTo(7.0f, 3.0f);
                        path.lineTo(28.0f, 16.0f);
                        path.lineTo(7.0f, 29.0f);
                        path.close();
                        canvas.drawPath(path, iconPaint);
                        break;
                    }
                    case "netflix-n": {
                        iconPaint.setStyle(Paint.Style.FILL);
                        // Two filled bars in the first colour, then a parallelogram from the top
                        // of the left bar to the bottom of the right bar. It is drawn after the
                        // bars so it overlaps them.
                        iconPaint.setColor(-5110000);
                        canvas.drawRect(6.0f, 1.0f, 12.0f, 31.0f, iconPaint);
                        canvas.drawRect(22.0f, 1.0f, 28.0f, 31.0f, iconPaint);
                        iconPaint.setColor(-1767148);
                        Path path = new Path();
                        path.moveTo(6.0f, 1.0f);
                        path.lineTo(13.0f, 1.0f);
                        path.lineTo(28.0f, 31.0f);
                        path.lineTo(21.0f, 31.0f);
                        path.close();
                        canvas.drawPath(path, iconPaint);
                        break;
                    }
                    case "network":
                        // For radius 13 the oval is (3, 3, 29, 29). Android measures angles
                        // clockwise from the positive x axis with y pointing down, so 225° through
                        // 315° is the top quarter. The dot below the centre completes the figure.
                        for (int radius : new int[]{13, 8}) {
                            canvas.drawArc(new RectF((float) (16 - radius), (float) (16 - radius), (float) (16 + radius), (float) (radius + 16)), 225.0f, 90.0f, false, iconPaint);
                        }
                        iconPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(16.0f, 23.0f, 2.0f, iconPaint);
                        break;
                    default:
                        // An unknown key draws an outlined circle with a "?" at baseline (9, 24)
                        // in 24-unit text. The bold typeface and text size stay on the paint
                        // afterwards.
                        canvas.drawCircle(16.0f, 16.0f, 13.0f, iconPaint);
                        iconPaint.setStyle(Paint.Style.FILL);
                        iconPaint.setTypeface(Typeface.DEFAULT_BOLD);
                        iconPaint.setTextSize(24.0f);
                        canvas.drawText("?", 9.0f, 24.0f, iconPaint);
                        break;
                }
                canvas.restore();
                return;
            }
            // Uses the same alpha layer and grid mapping as kind 0, with thinner 1.8 strokes and
            // no cap set.
            case 1: {
                canvas.saveLayerAlpha(null, this.alpha);
                canvas.translate(getBounds().left, getBounds().top);
                canvas.scale(getBounds().width() / 32.0f, getBounds().height() / 32.0f);
                android.graphics.Paint outlinePaint = this.paint;
                outlinePaint.setColor(-1);
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(1.8f);
                // Two quadratic curves, with control points (16, 1) and (16, 31), meet at (3, 16)
                // and (29, 16) to form the outline. A radius-4 circle sits in the middle, and a
                // diagonal from (4, 28) to (28, 4) crosses it.
                if (iconKey.equals("eye")) {
                    Path path = new Path();
                    path.moveTo(3.0f, 16.0f);
                    path.quadTo(16.0f, 1.0f, 29.0f, 16.0f);
                    path.quadTo(16.0f, 31.0f, 3.0f, 16.0f);
                    canvas.drawPath(path, outlinePaint);
                    canvas.drawCircle(16.0f, 16.0f, 4.0f, outlinePaint);
                    canvas.drawLine(4.0f, 28.0f, 28.0f, 4.0f, outlinePaint);
                } else {
                    canvas.drawRect(6.0f, 13.0f, 26.0f, 29.0f, outlinePaint);
                    canvas.drawRect(4.0f, 9.0f, 28.0f, 15.0f, outlinePaint);
                    canvas.drawLine(16.0f, 9.0f, 16.0f, 29.0f, outlinePaint);
                    canvas.drawOval(new RectF(7.0f, 1.0f, 16.0f, 9.0f), outlinePaint);
                    canvas.drawOval(new RectF(16.0f, 1.0f, 25.0f, 9.0f), outlinePaint);
                }
                canvas.restore();
                return;
            }
            // No layer, alpha or grid transform is applied here. The bounds go to
            // ResourceIconRenderer as a RectF together with the shared paint, which carries kind
            // 2's tint. "search", "back" and "home" resolve to resources here, not to the kind-0
            // shapes.
            default: {
                int resourceForKey;
                switch (iconKey) {
                    case "resume":
                        resourceForKey = R.drawable.ic_tv_resume;
                        break;
                    case "search":
                        resourceForKey = R.drawable.ic_tv_search;
                        break;
                    case "all":
                        resourceForKey = R.drawable.ic_tv_all;
                        break;
                    case "cup":
                        resourceForKey = R.drawable.ic_tv_cup;
                        break;
                    case "fav":
                        resourceForKey = R.drawable.ic_tv_fav;
                        break;
                    case "back":
                        resourceForKey = R.drawable.ic_tv_back;
                        break;
                    case "home":
                        resourceForKey = R.drawable.ic_tv_home;
                        break;
                    case "live":
                        resourceForKey = R.drawable.ic_tv_live;
                        break;
                    case "clock":
                        resourceForKey = R.drawable.ic_tv_clock;
                        break;
                    case "refresh":
                        resourceForKey = R.drawable.ic_tv_refresh;
                        break;
                    default:
                        resourceForKey = R.drawable.ic_tv_category;
                        break;
                }
                ResourceIconRenderer.drawResource(canvas, resourceForKey, new RectF((float) getBounds().left, (float) getBounds().top, (float) getBounds().right, (float) getBounds().bottom), this.paint);
                return;
            }
        }
    }

    /**
     * Stored only for kinds 0 and 1 and read by saveLayerAlpha on the next draw. invalidateSelf is
     * not called, so the change shows when the drawable is next drawn.
     */
    @Override
    public final void setAlpha(int alpha) {
        int currentKind = this.kind;
        if (currentKind != 0) {
            if (currentKind == 1) {
                this.alpha = alpha;
            }
        } else {
            this.alpha = alpha;
        }
    }

    @Override
    public final int getOpacity() {
        // Translucent, because the icons leave transparent pixels around their shapes.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * For kinds 0 and 1 the filter sits on the shared paint, so it recolours every shape,
     * including the second-colour marks; passing null clears it. Other kinds ignore the call.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        int currentKind = this.kind;
        if (currentKind != 0) {
            if (currentKind == 1) {
                this.paint.setColorFilter(colorFilter);
            }
        } else {
            this.paint.setColorFilter(colorFilter);
        }
    }
}
