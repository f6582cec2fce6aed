package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

/**
 * Search screen actions by kind: 0 leaves the screen, 1 (primary) saves the query and moves to
 * the results, 2 (secondary) goes back to the keyboard, 3 clears the field, 4 starts voice search
 * (its result arrives in MainActivity.onActivityResult), 5 schedules the search.
 */
public final class SearchAction implements Runnable {
    public final SearchKeyboard keyboard;
    public final int kind;

    public SearchAction(SearchKeyboard keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchKeyboard kb = keyboard;
        switch (kind) {
            case 0:
                if (kb.pendingSearch != null) kb.activity.handler.removeCallbacks(kb.pendingSearch);
                kb.activity.openHome();
                return;
            case 1:
                kb.saveRecent();
                kb.resultsList.requestFocus();
                return;
            case 2:
                kb.keyboardRows.findViewWithTag("key-a").requestFocus();
                return;
            case 3:
                kb.searchField.setText("");
                return;
            case 4:
                try {
                    kb.activity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR"), SearchAction.VOICE_REQUEST);
                } catch (ActivityNotFoundException e) {
                    kb.activity.showMessage("Busca por voz indisponível neste aparelho.");
                }
                return;
            default:
                kb.scheduleSearch();
        }
    }

    /** Request code of the voice search activity. */
    public static final int VOICE_REQUEST = 41;
}
