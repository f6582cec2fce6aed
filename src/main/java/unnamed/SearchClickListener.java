package unnamed;

import android.view.View;

/**
 * Click on the results count: shows all results or the first ones again.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchKeyboard keyboard;
    public final int kind;

    public SearchClickListener(SearchKeyboard keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        keyboard.showAll = !keyboard.showAll;
        keyboard.updateResultsLabel();
    }
}
