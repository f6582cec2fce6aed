/*
 * Robolectric tests of the search screen reached from the home menu. They cover its on-screen
 * keyboard, delayed search over titles, genres and categories, leaving out hidden and adult
 * categories, recent searches that survive a relaunch, and voice input. Every test begins with
 * openSearch, which fills the app and search fields all helpers read. Keys are found by their key-
 * tag first and by visible text second. Results arrive some time after the last keystroke, so
 * assertions on them wait instead of reading at once.
 */
package com.turboflix.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import unnamed.ContentItem;
import unnamed.SearchKeyboard;

public class SearchTest extends AppTestBase {
    private MainActivity app;
    private SearchKeyboard search;

    /** Signs in as demo through the login screen (or the saved credentials) and opens Menu > Buscar. */
    private void openSearch() {
        app = launch();
        waitFor("start", () -> app.screen.equals("login") || app.screen.equals("home"));
        // Saved credentials from an earlier launch can skip the login screen, so the form is
        // filled only when it shows.
        if (app.screen.equals("login")) {
            app.loginScreen.userField.setText("demo");
            app.loginScreen.passwordField.setText("demo123");
            app.loginScreen.button.performClick();
        }
        // Waiting for busy to clear ensures the menu opens over a fully loaded home.
        waitFor("home", () -> app.screen.equals("home") && !app.busy);
        app.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ListView menu = ((AlertDialog) app.dialog).getListView();
        // Buscar is found by its label, not by position.
        for (int i = 0; i < menu.getCount(); i++) if ("Buscar".equals(menu.getItemAtPosition(i).toString())) shadowOf((AlertDialog) app.dialog).clickOnItem(i);
        search = app.searchScreen;
        assertEquals("search", app.screen);
    }

    private void press(String label) {
        View key = app.content.findViewWithTag("key-" + label);
        // Falls back to the first view showing the label as text when no key- tag matches.
        if (key == null) key = findText(app.content, label);
        assertNotNull(label, key);
        key.performClick();
    }

    private String field() {
        return search.searchField.getText().toString();
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (Object item : search.results) out.add(((ContentItem) item).name);
        return out;
    }

    private View described(String description) {
        ArrayList<View> found = new ArrayList<>();
        app.content.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Takes the first match. If there is none, get(0) throws and the test fails.
        return found.get(0);
    }

    @Test
    public void screenShowsBarKeyboardResultsAndRecents() {
        openSearch();
        List<String> texts = texts(app.content);
        for (String text : new String[]{"BUSCAR", "×", "Resultados", "Buscas recentes", "a", "z", "⇧", "!?#", "Espaço", "⌫"})
            assertTrue(text, texts.contains(text));
        assertEquals("Buscar filmes e séries", search.searchField.getHint().toString());
        assertNotNull(app.content.findViewWithTag("search-results"));
        assertNotNull(described("Busca por voz"));
        // The a key holds focus when the screen opens.
        assertTrue(app.content.findViewWithTag("key-a").isFocused());
        // With an empty field, the results label settles on Nenhum resultado.
        waitFor("empty search", () -> search.resultsLabel.getText().toString().equals("Nenhum resultado"));
    }

    @Test
    public void keysTypeSwitchCaseAndSymbolsSpaceDeleteAndClear() {
        openSearch();
        press("r");
        press("⇧");
        assertNotNull(findText(app.content, "O"));
        press("o");
        press("Espaço");
        press("!?#");
        press("?");
        assertNull(app.content.findViewWithTag("key-a"));
        // After ⇧ the keyboard shows O, so r, O, space and ? give "rO ?". On the symbols layer no
        // key-a tag exists.
        assertEquals("rO ?", field());
        press("⌫");
        press("⌫");
        // Two deletes remove the ? and the space.
        assertEquals("rO", field());
        press("!?#");
        press("⇧");
        press("a");
        // After leaving the symbols layer and pressing ⇧ again, a types lowercase.
        assertEquals("rOa", field());
        press("×");
        assertEquals("", field());
    }

    @Test
    public void typingSearchesTitleGenreAndCategoryAfterTheLastChange() {
        openSearch();
        press("a");
        press("c");
        idle(100);
        // After 100 ms of idling, "ac" has produced nothing, since the search runs only after the
        // last change.
        assertTrue(search.results.isEmpty());
        press("a");
        press("o");
        // "ação" is the movies' category; the series matches on "Animação".
        waitFor("results", () -> search.results.size() == 4);
        assertEquals(List.of("Operação Resgate (2021)", "Rota de Fuga (2019)", "Filme Fora do Ar (2018)", "Pequenos Exploradores"), names());
        // The label shows the match count, 4, and the list shows all four rows.
        assertEquals("Ver todos (4)  ›", search.resultsLabel.getText().toString());
        assertEquals(4, search.resultsList.getChildCount());
        search.resultsLabel.performClick();
        // Clicking the label switches it to the collapse text, keeping the count.
        assertEquals("Mostrar menos (4)  ›", search.resultsLabel.getText().toString());
        press("×");
        for (char c : "suspense".toCharArray()) press(String.valueOf(c));
        // "suspense" matches only through the genre.
        waitFor("genre", () -> names().equals(List.of("Cidade Sombria")));
        press("×");
        press("w");
        waitFor("none", () -> search.resultsLabel.getText().toString().equals("Nenhum resultado"));
    }

    @Test
    public void hiddenAndAdultCategoriesAreLeftOut() {
        openSearch();
        // Hides movie category 11 and marks category 20 as adult before typing, so the search
        // reads both sets.
        app.session.prefs.edit().putStringSet("hidden_movie", new HashSet<>(List.of("11")))
                .putStringSet("adult_categories", new HashSet<>(List.of("20"))).apply();
        for (char c : "infantil".toCharArray()) press(String.valueOf(c));
        // Only the series is left for "infantil".
        waitFor("infantil", () -> names().equals(List.of("Pequenos Exploradores")));
        press("×");
        for (char c : "drama".toCharArray()) press(String.valueOf(c));
        // Every "drama" match falls in a left-out category.
        waitFor("drama", () -> search.resultsLabel.getText().toString().equals("Nenhum resultado"));
    }

    @Test
    public void searchesAreSavedAsFourRecentsThatSearchAgainAfterRestart() {
        openSearch();
        for (String query : new String[]{"rota", "acao", "drama", "rota", "fuga", "mar"}) {
            press("×");
            for (char c : query.toCharArray()) press(String.valueOf(c));
            // Each query is cleared, typed and then saved with the red key.
            app.onKeyDown(KeyEvent.KEYCODE_PROG_RED, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_RED));
        }
        // Only four are kept, newest first. The repeated rota moves forward instead of appearing
        // twice, and acao, the oldest left, drops out.
        assertEquals(List.of("mar", "fuga", "rota", "drama"), texts(search.recentsRow));
        app.finish();
        openSearch();
        // After finish and a fresh openSearch, the same recents are read back from storage.
        assertEquals(List.of("mar", "fuga", "rota", "drama"), texts(search.recentsRow));
        findText(search.recentsRow, "drama").performClick();
        assertEquals("drama", field());
        // Clicking a recent fills the field and searches again.
        waitFor("drama", () -> names().equals(List.of("Cidade Sombria")));
    }

    @Test
    public void resultOpensItsItemAndVoiceFillsTheField() {
        openSearch();
        described("Busca por voz").performClick();
        // The voice button starts speech recognition for a result.
        Intent asked = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        shadowOf(app).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("rota"))));
        assertEquals("rota", field());
        waitFor("rota", () -> search.resultsList.getChildCount() == 1);
        search.resultsList.getChildAt(0).performClick();
        assertEquals("player", app.screen);
        assertEquals("Rota de Fuga (2019)", app.currentItem.name);
        // The recents preference is stored as JSON-array text. Stripping brackets and quotes
        // leaves only rota, so opening a result saved the voice query.
        assertEquals("rota", app.session.prefs.getString("vod_search_recents", "").replaceAll("[\\[\\]\"]", ""));
    }
}
