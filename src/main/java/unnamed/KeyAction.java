package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.Locale;

/**
 * Kind 0 (SearchKeyboard, key): types the key, upper-cased while shift is on. Kind 1
 * (SearchKeyboard, recent query): puts the query into the field. Kind 4 (ItemAdapter,
 * MovieViewHolder), as a key listener: left from the first column goes to the chosen category.
 */
public final class KeyAction implements Runnable, View.OnKeyListener {
    public final Object target;
    public final Object arg;
    public final int kind;

    public KeyAction(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchKeyboard keyboard = (SearchKeyboard) target;
        String text = (String) arg;
        if (kind == 0) {
            keyboard.searchField.append(keyboard.upperCase ? text.toUpperCase(new Locale("pt", "BR")) : text);
        } else {
            keyboard.searchField.setText(text);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.getAction() != KeyEvent.ACTION_DOWN
                || ((MovieViewHolder) arg).getBindingAdapterPosition() % ScreenPresenter.COLUMNS != 0) return false;
        ScreenPresenter presenter = ((MovieCardAdapter) target).host;
        View chosen = presenter.categoryList.findViewWithTag(presenter.category);
        return chosen != null && chosen.requestFocus();
    }
}
