package unnamed;

import android.widget.Button;

import com.turboflix.tv.MainActivity;

/**
 * Sizes in dp and the buttons and labels of the code-built screens.
 */
public final class UiFactory {
    public final MainActivity activity;

    public UiFactory(MainActivity activity) {
        this.activity = activity;
    }

    /** Design units of a 1280-wide screen to pixels, so the screens fit any TV width. */
    public int px(float units) {
        return Math.round(units * activity.getResources().getDisplayMetrics().widthPixels / 1280.0f);
    }

    /** A focusable button that runs action on click, with an optional IconDrawable on its left. */
    public Button createButton(String text, String icon, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(-1);
        button.setTextSize(0, px(18.0f));
        button.setFocusable(true);
        button.setBackground(new RoundedBackground(px(10.0f)));
        if (icon != null) {
            button.setCompoundDrawables(new IconDrawable(px(20.0f), 0, icon), null, null, null);
            button.setCompoundDrawablePadding(px(6.0f));
        }
        button.setOnClickListener(view -> action.run());
        return button;
    }

    /** A label with the text size in dp and the colour. */
    public StyledTextView label(String text, float sizeDp, int color) {
        StyledTextView label = new StyledTextView(activity);
        label.setText(text);
        label.setTextSize(0, px(sizeDp));
        label.setTextColor(color);
        label.setGravity(16);
        return label;
    }
}
