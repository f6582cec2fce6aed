package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * dp sizes, labels and rounded outlines for the catalogue cards.
 */
public final class LayoutHelper {
    public final Context context;

    public LayoutHelper(Context context) {
        this.context = context;
    }

    /** dp to pixels. */
    public int dp(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A label with the text size in dp and the colour. */
    public StyledTextView createLabel(String text, float sizeDp, int color) {
        StyledTextView label = new StyledTextView(context);
        label.setText(text);
        label.setTextSize(0, dp(sizeDp));
        label.setTextColor(color);
        return label;
    }

    /** Gives the view a rounded-rectangle outline of the radius; clip also clips it to the outline. */
    public static void applyRoundedOutline(int radius, View view, boolean clip) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(clip);
    }
}
