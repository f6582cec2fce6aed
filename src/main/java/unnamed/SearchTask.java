package unnamed;

/**
 * Kind 1 is the debounced search posted on the UI thread: it hands the search to the session's
 * pool as kind 0, which runs SearchKeyboard.searchCatalog there.
 */
public final class SearchTask implements Runnable {
    public final SearchKeyboard keyboard;
    public final String query;
    public final int generation;
    public final int kind;

    public SearchTask(SearchKeyboard keyboard, String query, int generation, int kind) {
        this.keyboard = keyboard;
        this.query = query;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            keyboard.activity.session.loaderPool.execute(new SearchTask(keyboard, query, generation, 0));
        } else {
            SearchKeyboard.searchCatalog(keyboard, query, generation);
        }
    }
}
