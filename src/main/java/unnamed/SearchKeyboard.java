/*
 * Runs an on-screen search keyboard. It builds letter or symbol key rows plus an action row, keeps
 * up to four recent searches in shared preferences, and posts search work on the activity handler.
 * scheduleSearch cancels the previous pending SearchTask and posts a new one tagged with an
 * incremented searchGeneration. searchCatalog matches a normalized query against movie and series
 * streams and posts a ResultsTask carrying that generation, so replies can be matched to the query
 * that produced them. updateResultsLabel updates the results label from the result count and
 * refreshes the whole list.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import j$.util.Map$_EL;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public final class SearchKeyboard {
    public final MainActivity activity;
    /**
     * updateResultsLabel reads its size for the label.
     */
    public final ArrayList results = new ArrayList();
    /**
     * Most recent first; saveRecent trims the list to at most four entries.
     */
    public final ArrayList recentSearches = new ArrayList();
    public TextView searchField;
    public LinearLayout keyboardRows;
    public LinearLayout recentsRow;
    public RecyclerView resultsList;
    public TextView resultsLabel;
    public SearchResultsAdapter resultsAdapter;
    public final UiFactory buttonFactory;
    public SearchTask pendingSearch;
    /**
     * Incremented for each scheduled search and carried by that search's task and results.
     */
    public int searchGeneration;
    public boolean symbolsMode;
    public boolean upperCase;
    public boolean showAll;
    public boolean firstOpen = true;

    public SearchKeyboard(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.buttonFactory = new UiFactory(mainActivity);
    }

    /**
     * For movie and then series, builds a map from category id to name. It keeps items for which
     * isHidden and isAllowed both return false and whose normalized text contains the query.
     */
    public static void searchCatalog(SearchKeyboard keyboard, String query, int generation) {
        MainActivity mainActivity = keyboard.activity;
        ArrayList matches = new ArrayList();
        // An empty query skips the scan but still posts a ResultsTask with an empty list.
        if (!query.isEmpty()) {
            for (String type : new String[]{"movie", "series"}) {
                HashMap categoryNames = new HashMap();
                for (Category category : (List<Category>) ConcurrentMap$_EL.getOrDefault(mainActivity.session.categoriesByKind, type, Collections.EMPTY_LIST)) {
                    categoryNames.put(category.id, category.name);
                }
                for (ContentItem item : (List<ContentItem>) ConcurrentMap$_EL.getOrDefault(mainActivity.session.streamsByKind, type, Collections.EMPTY_LIST)) {
                    // The searched text is the name, the genre from info (or empty) and the
                    // category name (or empty), joined by spaces and normalized; scheduleSearch
                    // normalizes the query the same way.
                    if (!mainActivity.session.isHidden(item) && !mainActivity.session.isAllowed(item) && StringUtils.normalize(item.name + " " + item.info.optString("genre", "") + " " + ((String) Map$_EL.getOrDefault(categoryNames, item.categoryId, ""))).contains(query)) {
                        matches.add(item);
                    }
                }
            }
        }
        // Results return through the activity handler, tagged with the generation they were
        // computed for.
        mainActivity.handler.post(new ResultsTask(keyboard, generation, matches, 0));
    }

    public final void scheduleSearch() {
        SearchTask task = this.pendingSearch;
        MainActivity mainActivity = this.activity;
        if (task != null) {
            // Cancels a search that has not run yet, so only the last query of a quick burst runs;
            // three keys within 160 ms give one search.
            mainActivity.handler.removeCallbacks(task);
        }
        int generation = this.searchGeneration + 1;
        this.searchGeneration = generation;
        // The field text is trimmed and normalized here, when the search is scheduled, not when it
        // runs.
        SearchTask nextTask = new SearchTask(this, StringUtils.normalize(this.searchField.getText().toString().trim()), generation, 1);
        this.pendingSearch = nextTask;
        mainActivity.handler.postDelayed(nextTask, 160L);
    }

    public final Button createKey(String label, Runnable runnable) {
        UiFactory factory = this.buttonFactory;
        Button button = factory.createButton(label, null, runnable);
        // Keys do not take focus in touch mode; text size, padding and corner radius are converted
        // to pixels through px.
        button.setFocusableInTouchMode(false);
        button.setPadding(0, 0, 0, 0);
        button.setTextSize(0, factory.px(21.0f));
        button.setBackground(new RoundedBackground(factory.px(7.0f)));
        return button;
    }

    public final void buildKeyboard() {
        String[] strArr;
        // Rows are cleared first, so calling this after toggling symbolsMode or upperCase replaces
        // the whole layout.
        this.keyboardRows.removeAllViews();
        if (this.symbolsMode) {
            strArr = new String[]{"1234567890", "!?@#$%&*()", "-_=+/:;.,'", "áéíóúàõçãê"};
        } else {
            // Each string is one row, with one key per character.
            strArr = new String[]{"1234567890", "abcdefghij", "klmnopqrst", "uvwxyzçãê"};
        }
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            String keys = strArr[i];
            MainActivity mainActivity = this.activity;
            UiFactory factory = this.buttonFactory;
            ViewGroup row = mainActivity.newRow();
            for (int i2 = 0; i2 < keys.length(); i2++) {
                String key = keys.substring(i2, i2 + 1);
                // Upper case changes only the label, using the pt-BR locale; the KeyAction and tag
                // still get the lower-case character.
                Button button = createKey(this.upperCase ? key.toUpperCase(new Locale("pt", "BR")) : key, new KeyAction(this, key, 0));
                button.setTag("key-".concat(key));
                // Width 0 with weight 1 shares the row width evenly among the keys.
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, factory.px(51.0f), 1.0f);
                keyParams.setMargins(factory.px(2.0f), factory.px(3.0f), factory.px(2.0f), factory.px(3.0f));
                row.addView(button, keyParams);
            }
            this.keyboardRows.addView(row);
        }
        MainActivity mainActivity2 = this.activity;
        UiFactory factory2 = this.buttonFactory;
        ViewGroup actionRow = mainActivity2.newRow();
        String[] strArr2 = {"⇧", "!?#", "Espaço", "⌫"};
        for (int i3 = 0; i3 < 4; i3++) {
            // Each action key passes its index 0 to 3 to HomeFetchTask; index 2 (space) gets
            // weight 3, so it is three keys wide.
            Button actionButton = createKey(strArr2[i3], new HomeFetchTask(i3, 2, this));
            LinearLayout.LayoutParams layoutParams = i3 == 2 ? new LinearLayout.LayoutParams(0, factory2.px(57.0f), 3.0f) : new LinearLayout.LayoutParams(0, factory2.px(57.0f), 1.0f);
            layoutParams.setMargins(factory2.px(2.0f), factory2.px(7.0f), factory2.px(2.0f), 0);
            actionRow.addView(actionButton, layoutParams);
        }
        this.keyboardRows.addView(actionRow);
    }

    /**
     * Rebuilds the recents row; each button shares the row width evenly and runs a mode 1
     * KeyAction with its text.
     */
    public final void renderRecents() {
        this.recentsRow.removeAllViews();
        Iterator it = this.recentSearches.iterator();
        while (it.hasNext()) {
            String recent = (String) it.next();
            KeyAction action = new KeyAction(this, recent, 1);
            UiFactory factory = this.buttonFactory;
            Button button = factory.createButton(recent, "search", action);
            button.setTextSize(0, factory.px(15.0f));
            button.setPadding(factory.px(8.0f), 0, factory.px(6.0f), 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
            layoutParams.rightMargin = factory.px(7.0f);
            this.recentsRow.addView(button, layoutParams);
        }
    }

    public final void saveRecent() {
        String trim = this.searchField.getText().toString().trim();
        // Blank text is not saved.
        if (trim.isEmpty()) {
            return;
        }
        ArrayList recents = this.recentSearches;
        // Removing and then inserting at 0 moves a repeated query to the front without a
        // duplicate, and the trim drops the oldest entries; saving c on [a,b,c,d] gives [c,a,b,d],
        // and saving e gives [e,a,b,c].
        recents.remove(trim);
        recents.add(0, trim);
        while (recents.size() > 4) {
            recents.remove(recents.size() - 1);
        }
        // Stored as a JSON array string under vod_search_recents; apply writes in the background.
        SharedPreferences.Editor edit = this.activity.session.prefs.edit();
        JSONArray jSONArray = new JSONArray();
        Iterator it = recents.iterator();
        while (it.hasNext()) {
            jSONArray.put((String) it.next());
        }
        edit.putString("vod_search_recents", jSONArray.toString()).apply();
        renderRecents();
    }

    public final void updateResultsLabel() {
        TextView textView = this.resultsLabel;
        ArrayList results = this.results;
        // An empty list shows the no-results text; otherwise the label shows a toggle whose
        // wording depends on showAll, followed by the count. notifyChanged then refreshes the
        // whole list.
        textView.setText(results.isEmpty() ? "Nenhum resultado" : new StringBuilder().append(this.showAll ? "Mostrar menos" : "Ver todos").append(" (").append(results.size()).append(")  ›").toString());
        this.resultsAdapter.mObservable.notifyChanged();
    }
}
