/*
 * Runs one of a fixed set of commands on a MainActivity, chosen by the integer id given at
 * construction, so a single Runnable class can stand for every command. Most ids forward to one
 * activity method. Id 4 instead builds the whole search screen in code and wires a
 * SearchKeyboard's views and callbacks into the activity. It then loads saved recent searches from
 * the session preferences, starts a search and moves focus onto the keyboard.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import org.json.JSONArray;

/**
 * Both fields are final and run only reads them, so one instance can be posted and run more than
 * once.
 */
public final class MenuActionRunnable implements Runnable {
    public final int actionId;
    public final MainActivity activity;

    public MenuActionRunnable(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        MainActivity mainActivity = this.activity;
        // Ids 0, 9 and 11 share one branch. Any id not listed, including negatives and anything
        // above 12, falls to default and calls dismiss.
        switch (actionId) {
            case 0:
            case 9:
            case 11:
                mainActivity.refresh();
                return;
            case 1:
                mainActivity.openCatalog("movie", false);
                return;
            case 2:
                mainActivity.openCatalog("series", false);
                return;
            case 3:
                MenuHelper.show(mainActivity);
                return;
            case 4:
                // Builds the search screen: query bar, on-screen keyboard, results grid and recent searches.
                SearchKeyboard searchKeyboard = new SearchKeyboard(mainActivity);
                // The keyboard is stored on the activity before any view exists; its activity
                // field then supplies the context and containers for every view built below.
                mainActivity.searchScreen = searchKeyboard;
                MainActivity searchActivity = searchKeyboard.activity;
                // Each SearchAction wraps the same keyboard with a different id (0 to 5), so one
                // class serves the screen callback, the primary and secondary actions, clear,
                // voice and text change.
                ResourceLock.showScreen(searchActivity, "search", "BUSCAR", new SearchAction(searchKeyboard, 0));
                searchActivity.primaryAction = new SearchAction(searchKeyboard, 1);
                searchActivity.secondaryAction = new SearchAction(searchKeyboard, 2);
                LinearLayout panel = searchActivity.newColumn();
                UiFactory dimens = searchKeyboard.buttonFactory;
                panel.setPadding(dimens.px(32.0f), dimens.px(27.0f), dimens.px(32.0f), dimens.px(24.0f));
                panel.setBackground(ResourceLock.roundedBackground(dimens.px(22.0f)));
                // -1 is MATCH_PARENT. A zero height with weight 1.0 lets the panel fill the height
                // left in content after its siblings.
                LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                panelParams.setMargins(dimens.px(59.0f), dimens.px(20.0f), dimens.px(59.0f), dimens.px(52.0f));
                searchActivity.content.addView(panel, panelParams);
                LinearLayout searchBar = searchActivity.newRow();
                searchBar.setPadding(dimens.px(18.0f), 0, dimens.px(12.0f), 0);
                searchBar.setBackground(ResourceLock.roundedBackground(dimens.px(16.0f)));
                panel.addView(searchBar, new LinearLayout.LayoutParams(-1, dimens.px(66.0f)));
                ImageView imageView = new ImageView(searchActivity);
                imageView.setImageDrawable(new IconDrawable(dimens.px(28.0f), 0, "search"));
                searchBar.addView(imageView, new LinearLayout.LayoutParams(dimens.px(34.0f), dimens.px(34.0f)));
                // The field reference is kept on the keyboard because the listeners attached near
                // the end of this case and later keyboard calls reach the query through it.
                TextView queryField = searchActivity.newTextField("Buscar filmes e séries", false);
                searchKeyboard.searchField = queryField;
                queryField.setTag("search-query");
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from px is used as raw pixels
                // and not scaled again.
                searchKeyboard.searchField.setTextSize(0, dimens.px(28.0f));
                searchKeyboard.searchField.setBackgroundColor(0);
                // The system soft keyboard stays closed when the field gains focus; text comes
                // from the on-screen keyboard built below.
                searchKeyboard.searchField.setShowSoftInputOnFocus(false);
                searchBar.addView(searchKeyboard.searchField, new LinearLayout.LayoutParams(0, -1, 1.0f));
                View clearButton = dimens.createButton("×", null, new SearchAction(searchKeyboard, 3));
                clearButton.setContentDescription("Limpar busca");
                searchBar.addView(clearButton, new LinearLayout.LayoutParams(dimens.px(48.0f), dimens.px(44.0f)));
                Button voiceButton = dimens.createButton("", null, new SearchAction(searchKeyboard, 4));
                voiceButton.setCompoundDrawables(new IconDrawable(dimens.px(24.0f), 0, "microphone"), null, null, null);
                voiceButton.setContentDescription("Busca por voz");
                searchBar.addView(voiceButton, new LinearLayout.LayoutParams(dimens.px(48.0f), dimens.px(44.0f)));
                LinearLayout contentRow = searchActivity.newRow();
                // The keyboard and the results align at the top of the row.
                contentRow.setGravity(Gravity.TOP);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                contentParams.topMargin = dimens.px(28.0f);
                panel.addView(contentRow, contentParams);
                LinearLayout keyboardColumn = searchActivity.newColumn();
                searchKeyboard.keyboardRows = keyboardColumn;
                keyboardColumn.setTag("search-keyboard");
                // The keyboard column gets a fixed width, and the results column added later takes
                // the rest of the row through its weight of 1.0.
                contentRow.addView(searchKeyboard.keyboardRows, new LinearLayout.LayoutParams(dimens.px(416.0f), -1));
                // keyboardRows is assigned before this call, and the focus step at the end looks
                // up keys inside it.
                searchKeyboard.buildKeyboard();
                View divider = new View(searchActivity);
                divider.setBackgroundColor(-14540254);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, -1);
                dividerParams.setMargins(dimens.px(20.0f), 0, dimens.px(22.0f), 0);
                contentRow.addView(divider, dividerParams);
                LinearLayout resultsColumn = searchActivity.newColumn();
                contentRow.addView(resultsColumn, new LinearLayout.LayoutParams(0, -1, 1.0f));
                LinearLayout resultsHeader = searchActivity.newRow();
                TextView resultsTitle = dimens.label("Resultados", 25.0f, -1767148);
                // A null typeface keeps the default family.
                resultsTitle.setTypeface(null, Typeface.BOLD);
                resultsHeader.addView(resultsTitle, new LinearLayout.LayoutParams(0, -1, 1.0f));
                TextView countLabel = dimens.label("", 14.0f, -4473925);
                searchKeyboard.resultsLabel = countLabel;
                countLabel.setTag("search-count");
                // The count label takes focus and gets its own click and key listeners so it can
                // be reached and used from keys. Its id is generated because views made in code
                // have none.
                searchKeyboard.resultsLabel.setFocusable(true);
                searchKeyboard.resultsLabel.setId(View.generateViewId());
                searchKeyboard.resultsLabel.setOnClickListener(new SearchClickListener(searchKeyboard, 1));
                searchKeyboard.resultsLabel.setOnKeyListener(new SearchKeyListener(searchKeyboard, 0));
                resultsHeader.addView(searchKeyboard.resultsLabel);
                resultsColumn.addView(resultsHeader, new LinearLayout.LayoutParams(-1, dimens.px(38.0f)));
                RecyclerView recyclerView = new RecyclerView(searchActivity);
                searchKeyboard.resultsList = recyclerView;
                recyclerView.setTag("search-results");
                searchKeyboard.resultsList.setId(View.generateViewId());
                // Results are laid out as a grid with ScreenPresenter.COLUMNS cells per row.
                searchKeyboard.resultsList.setLayoutManager(new GridLayoutManager(searchActivity, ScreenPresenter.COLUMNS));
                SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(searchKeyboard, 0);
                searchKeyboard.resultsAdapter = searchResultsAdapter;
                searchKeyboard.resultsList.setAdapter(searchResultsAdapter);
                resultsColumn.addView(searchKeyboard.resultsList, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                TextView recentsTitle = dimens.label("Buscas recentes", 23.0f, -1767148);
                // Style 1 is Typeface.BOLD, matching the results title.
                recentsTitle.setTypeface(null, 1);
                resultsColumn.addView(recentsTitle, new LinearLayout.LayoutParams(-1, dimens.px(35.0f)));
                LinearLayout recentsRow = searchActivity.newRow();
                searchKeyboard.recentsRow = recentsRow;
                resultsColumn.addView(recentsRow, new LinearLayout.LayoutParams(-1, dimens.px(49.0f)));
                try {
                    // Recent searches are stored as a JSON array string under vod_search_recents.
                    // A missing key falls back to "[]", which loads nothing.
                    JSONArray recents = new JSONArray(searchActivity.session.prefs.getString("vod_search_recents", "[]"));
                    for (int index = 0; index < recents.length(); index++) {
                        searchKeyboard.recentSearches.add(recents.getString(index));
                    }
                } catch (Exception unused) {
                }
                // Rendering runs only after loading so the row shows the saved entries.
                searchKeyboard.renderRecents();
                // Listeners are attached after the field and recents are set up. The
                // scheduleSearch call just after them then runs with the whole screen built.
                searchKeyboard.searchField.addTextChangedListener(new SearchTextWatcher(searchActivity, new SearchAction(searchKeyboard, 5)));
                searchKeyboard.searchField.setOnEditorActionListener(new SearchEditorActionListener(searchKeyboard, 0));
                searchKeyboard.scheduleSearch();
                // Initial focus goes to the view tagged key-a inside the second child of the
                // keyboard column. That column must therefore hold at least two rows by now.
                searchKeyboard.keyboardRows.getChildAt(1).findViewWithTag("key-a").requestFocus();
                return;
            case 5:
                mainActivity.update();
                return;
            case 6:
                mainActivity.busy = false;
                return;
            case 7:
                // The dialog shows a heading line, then the device id from the session prefixed
                // with "ID: ".
                String[] lines = {"Conta e suporte", "ID: ".concat(mainActivity.session.friendlyDeviceId())};
                MainActivity helpActivity = this.activity;
                DialogHelper.showChoice(helpActivity, "Ajuda", lines, "info", -1, new MenuSelectionListener(helpActivity, 2));
                return;
            case 8:
                mainActivity.finish();
                return;
            case 10:
                mainActivity.onBackPressed();
                return;
            case 12:
                mainActivity.reset();
                return;
            default:
                mainActivity.dismiss();
                return;
        }
    }
}
