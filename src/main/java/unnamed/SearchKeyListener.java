/*
 * Consumes D-pad down by focusing the first child view of the results list. Any other key, or any
 * key while the list has no child view, is returned unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad down on the results count moves focus to the first result.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final SearchKeyboard keyboard;
    public final int kind;

    public SearchKeyListener(SearchKeyboard keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        View first = keyboard.resultsList.getChildAt(0);
        // The first attached child, which after scrolling may not be result 0.
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || first == null) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) first.requestFocus();
        return true;
    }
}
