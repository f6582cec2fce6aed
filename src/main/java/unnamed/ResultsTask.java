package unnamed;

import java.util.ArrayList;

/**
 * Installs a search's matches on the UI thread, unless a newer search has started since.
 */
public final class ResultsTask implements Runnable {
    public final SearchKeyboard keyboard;
    public final int generation;
    public final ArrayList matches;
    public final int kind;

    public ResultsTask(SearchKeyboard keyboard, int generation, ArrayList matches, int kind) {
        this.keyboard = keyboard;
        this.generation = generation;
        this.matches = matches;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (generation != keyboard.searchGeneration) return;
        keyboard.results.clear();
        keyboard.results.addAll(matches);
        keyboard.updateResultsLabel();
    }
}
