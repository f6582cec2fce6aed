package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Fixed D-pad neighbours: a key-down moves focus to the matching view. A neighbour that cannot
 * take focus leaves the key to the default focus search.
 */
public final class FocusKeyListener implements View.OnKeyListener {
    public final HomeScreen controller;
    public final View left, right, up, down;

    public FocusKeyListener(HomeScreen controller, View left, View right, View up, View down) {
        this.controller = controller;
        this.left = left;
        this.right = right;
        this.up = up;
        this.down = down;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        View target;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: target = left; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: target = right; break;
            case KeyEvent.KEYCODE_DPAD_UP: target = up; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: target = down; break;
            default: return false;
        }
        return target.requestFocus();
    }
}
