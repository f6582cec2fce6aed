package unnamed;

import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/**
 * Rounded button backgrounds: red for the primary action, grey otherwise, with a white border
 * while focused.
 */
public final class ButtonStyler {
    public static void apply(int radius, Button button, boolean primary) {
        int color = primary ? ColorValues.accentColor : 0xCC3A3A3C;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused},
                ColorValues.roundedRect(radius, color, Math.max(2, radius / 6)));
        background.addState(new int[0], ColorValues.roundedRect(radius, color, 0));
        button.setBackground(background);
    }
}
