package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the hero's trailer button: D-pad down goes to the first row that has items.
 */
public final class CarouselKeyListener implements View.OnKeyListener {
    public final HomeScreen controller;
    public final int kind;

    public CarouselKeyListener(HomeScreen controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
        // moveFocus from "no row" (index -1) with +1 lands on the first non-empty row.
        if (event.getAction() == KeyEvent.ACTION_DOWN) controller.moveFocus(null, 1);
        return true;
    }
}
