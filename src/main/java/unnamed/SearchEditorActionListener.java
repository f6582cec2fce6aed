package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The IME action on the query field saves the query as a recent search and searches now.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchKeyboard keyboard;
    public final int kind;

    public SearchEditorActionListener(SearchKeyboard keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        keyboard.saveRecent();
        keyboard.scheduleSearch();
        return true;
    }
}
