/*
 * Calls the given action once after each edit of the watched text; the other two callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.turboflix.tv.MainActivity;

/**
 * Runs action after each change of the text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public final Runnable action;

    public SearchTextWatcher(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The action receives no text, so it has to read the field itself.
        action.run();
    }
}
