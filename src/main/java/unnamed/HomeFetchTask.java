package unnamed;

import android.view.ViewGroup;

/**
 * Kind 2: a search keyboard action key (arg 0 shift, 1 symbols, 2 space, 3 backspace). Kind 3
 * (worker thread): refreshes stale movie and series lists and, when one changed, posts kind 4,
 * which reloads the home screen if request arg is still its current one.
 */
public final class HomeFetchTask implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;

    public HomeFetchTask(int arg, int kind, Object target) {
        this.arg = arg;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                SearchKeyboard keyboard = (SearchKeyboard) target;
                CharSequence text = keyboard.searchField.getText();
                if (arg == 0) {
                    keyboard.upperCase = !keyboard.upperCase;
                    keyboard.buildKeyboard();
                } else if (arg == 1) {
                    keyboard.symbolsMode = !keyboard.symbolsMode;
                    keyboard.buildKeyboard();
                } else if (arg == 2) {
                    keyboard.searchField.append(" ");
                } else if (text.length() > 0) {
                    keyboard.searchField.setText(text.subSequence(0, text.length() - 1));
                }
                // Shift and symbols rebuilt the keys: the focus goes back to the pressed key.
                if (arg < 2) ((ViewGroup) keyboard.keyboardRows.getChildAt(keyboard.keyboardRows.getChildCount() - 1)).getChildAt(arg).requestFocus();
                return;
            }
            case 3: {
                HomeScreen controller = (HomeScreen) target;
                try {
                    boolean movies = controller.state.refreshIfStale("movie");
                    if (controller.state.refreshIfStale("series") || movies)
                        controller.activity.handler.post(new HomeFetchTask(arg, 4, controller));
                } catch (Exception ignored) {
                    // A failed refresh keeps the lists on screen; the next tick tries again.
                }
                return;
            }
            default: {
                HomeScreen controller = (HomeScreen) target;
                if (controller.active && controller.requestId == arg) controller.reload();
            }
        }
    }
}
