/*
 * Drives the catalogue screens of a signed-in demo session: each test opens a catalogue directly,
 * from a home menu item or from the MENU dialog, then reads it through the ScreenPresenter reached
 * from the grid's MovieCardAdapter. shown() is the sync point: it polls until the grid names the
 * expected category, the count label matches and every adapter item has a laid-out card, then
 * returns the card titles. Tests change prefs, streamsByKind or the progress database before
 * opening or reloading a screen, and the assertions check that the screen built afterwards
 * reflects those changes.
 */
package com.turboflix.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.ContentItem;
import unnamed.FeaturedCarousel;
import unnamed.MovieCardAdapter;
import unnamed.MovieViewHolder;
import unnamed.ScreenPresenter;

/** The catalogue screens a demo user opens from home. */
public class CatalogTest extends AppTestBase {
    private MainActivity activity;

    /**
     * Each step is awaited with waitFor, which sleeps and advances the main looper, because the
     * login and home screens only appear after that work has run.
     */
    private void signIn() {
        activity = launch();
        waitFor("login", () -> activity.screen.equals("login"));
        activity.signIn("demo", "demo123");
        waitFor("home", () -> activity.screen.equals("home"));
    }

    /** The shown catalogue's presenter, reached through its grid's adapter. */
    private ScreenPresenter presenter() {
        // Finds the first RecyclerView under the content view and takes the adapter's host, so
        // this only works while a catalogue with a grid is on screen.
        return ((MovieCardAdapter) grid(activity.content).getAdapter()).host;
    }

    /**
     * Depth-first search in child order; when a child's subtree holds a grid, the search is run
     * again on that child to return it, so the first grid found wins.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (grid(((ViewGroup) view).getChildAt(i)) != null) return grid(((ViewGroup) view).getChildAt(i));
        return null;
    }

    /** Waits until category cat is shown with its count, and returns the card titles. */
    private List<String> shown(String cat, String count) {
        // The presenter is captured once so every poll of the wait checks the same screen.
        ScreenPresenter p = presenter();
        // The content description proves the category was applied, the label proves the count, and
        // childCount equal to items.size() proves each item is bound before titles are read; for
        // example shown("fav", "0 conteúdos") needs "catalog:fav", that label and no children.
        // String.valueOf turns a missing description into "null", which never matches.
        waitFor(cat + " " + count, () -> ("catalog:" + cat).equals(String.valueOf(p.grid.getContentDescription()))
                && p.countLabel.getText().toString().equals(count) && p.grid.getChildCount() == p.adapter.items.size());
        List<String> titles = new ArrayList<>();
        // Titles are read from the bound view holders in child order, which is the on-screen
        // order.
        for (int i = 0; i < p.grid.getChildCount(); i++) titles.add(card(i).titleView.getText().toString());
        return titles;
    }

    private MovieViewHolder card(int i) {
        // The index is a child position of the grid; after shown() the children cover every item,
        // so it also matches the order shown() returned.
        return (MovieViewHolder) presenter().grid.getChildViewHolder(presenter().grid.getChildAt(i));
    }

    private void choose(String title, int index) {
        // The title is checked before clicking so that an item of the wrong dialog is never chosen
        // silently; idle(50) then lets the click handler run.
        assertEquals(title, String.valueOf(shadowOf((AlertDialog) activity.dialog).getTitle()));
        shadowOf((AlertDialog) activity.dialog).clickOnItem(index);
        idle(50);
    }

    private void category(String id) {
        // Category entries are found by tag, such as "all", "fav", "resume" or a category id like
        // "10".
        presenter().categoryList.findViewWithTag(id).performClick();
    }

    @Test
    public void categoriesLoadCardsCountAndEmptyText() throws Exception {
        signIn();
        // Category "11" of movies is hidden in prefs before the catalogue opens, so the first
        // build already applies it.
        activity.session.prefs.edit().putStringSet("hidden_movie", Set.of("11")).apply();
        // The list is copied and two movies are added: one in category 10 with "Legendado" in its
        // name and the first movie's image URL, and one with no icon.
        List<ContentItem> movies = new ArrayList<>(activity.session.streamsByKind.get("movie"));
        movies.add(new ContentItem("movie", new JSONObject().put("stream_id", 205).put("name", "Noite Fria Legendado (2017)")
                .put("stream_icon", movies.get(0).imageUrl).put("category_id", "10").put("added", "1600000000")));
        movies.add(new ContentItem("movie", new JSONObject().put("stream_id", 206).put("name", "Filme Adulto").put("category_id", "10")));
        activity.session.streamsByKind.put("movie", movies);
        activity.openCatalog("movie", false);
        ScreenPresenter p = presenter();
        // Only four cards appear: "Aventura na Floresta", which the sort test shows when nothing
        // is hidden, and "Filme Adulto" are left out, and titles lose their "(2017)" style year
        // suffix.
        assertEquals(Arrays.asList("Operação Resgate", "Rota de Fuga", "Filme Fora do Ar", "Noite Fria Legendado"), shown("all", "4 conteúdos"));
        // The first seven visible texts in tree order are the back button, the header, the
        // category list and then the count label.
        assertEquals(Arrays.asList("Voltar", "FILMES", "Todos", "Favoritos", "Continuar assistindo", "Ação", "4 conteúdos"),
                texts(activity.content).subList(0, 7));
        // The "legrib" ribbon shows only on the card whose name contains "Legendado".
        assertEquals(View.GONE, card(0).itemView.findViewWithTag("legrib").getVisibility());
        assertEquals(View.VISIBLE, card(3).itemView.findViewWithTag("legrib").getVisibility());
        waitFor("poster", () -> loaded(p, card(0).poster));

        category("fav");
        // Selecting a category gives its entry that colour, the one the test expects for the
        // selected entry.
        assertEquals(0xFFE50914, ((TextView) p.categoryList.findViewWithTag("fav")).getCurrentTextColor());
        // Favourites start empty, so the empty label is shown with its fixed text.
        assertEquals(List.of(), shown("fav", "0 conteúdos"));
        assertEquals(View.VISIBLE, p.emptyLabel.getVisibility());
        assertEquals("Nenhum conteúdo nesta categoria.", p.emptyLabel.getText().toString());
        category("10");
        // Switching to a filled category hides the empty label again.
        assertEquals(4, shown("10", "4 conteúdos").size());
        assertEquals(View.GONE, p.emptyLabel.getVisibility());
    }

    @Test
    public void sortChoiceIsSavedLabelledAndReordersTheGrid() {
        signIn();
        activity.openCatalog("movie", false);
        // The default order; "Aventura na Floresta" is second because nothing is hidden in this
        // test.
        List<String> recent = Arrays.asList("Operação Resgate", "Aventura na Floresta", "Rota de Fuga", "Filme Fora do Ar");
        assertEquals(recent, shown("all", "4 conteúdos"));
        View sort = presenter().root.findViewWithTag("catalog-sort");
        // Item 0 of the sort dialog picks title order, which is saved as classic_sort_recent
        // false.
        sort.performClick();
        choose("Ordenar catálogo", 0);
        assertFalse(activity.session.prefs.getBoolean("classic_sort_recent", true));
        // The pref and the button label change at once, while the grid is re-sorted later, hence
        // the wait on the first card.
        assertEquals("Ordenar: Título", ((TextView) sort).getText().toString());
        waitFor("title order", () -> card(0).titleView.getText().toString().equals("Aventura na Floresta"));
        assertEquals(Arrays.asList("Aventura na Floresta", "Filme Fora do Ar", "Operação Resgate", "Rota de Fuga"), shown("all", "4 conteúdos"));
        sort.performClick();
        // Item 1 restores the recent order and its label.
        choose("Ordenar catálogo", 1);
        assertEquals("Ordenar: Recentes", ((TextView) sort).getText().toString());
        waitFor("recent order", () -> card(0).titleView.getText().toString().equals("Operação Resgate"));
        assertEquals(recent, shown("all", "4 conteúdos"));
    }

    @Test
    public void reloadFetchesAgainAndHiddenScreenReloadsWhenBack() throws Exception {
        signIn();
        activity.openCatalog("series", false);
        ScreenPresenter p = presenter();
        assertEquals(2, shown("all", "2 conteúdos").size());
        // The in-memory series list is cut to one item, so getting two items back proves that
        // "Atualizar" fetched the catalogue again rather than reusing the list.
        List<ContentItem> before = activity.session.streamsByKind.get("series");
        activity.session.streamsByKind.put("series", new ArrayList<>(before.subList(0, 1)));
        findText(activity.content, "Atualizar").performClick();
        // forceReload going false marks the end of the reload that the click started.
        waitFor("reloaded", () -> activity.session.streamsByKind.get("series").size() == 2 && !p.forceReload);
        assertEquals(2, shown("all", "2 conteúdos").size());

        // Playing a movie hides the screen (CatalogTask 0); back shows it again and reloads (CatalogTask 1).
        activity.openCatalog("movie", false);
        ScreenPresenter movies = presenter();
        shown("all", "4 conteúdos");
        ImageView poster = card(0).poster;
        // Two rounds: in the first the movie list is unchanged; in the second it is cut to two
        // items before going back, so the count becomes "2 conteúdos".
        for (String count : new String[]{"4 conteúdos", "2 conteúdos"}) {
            waitFor("poster", () -> loaded(movies, poster));
            int generation = movies.generation;
            // Clicking a card opens the player, hides the presenter, raises its generation and
            // clears the poster, so a load still running for the old generation must not refill
            // it.
            movies.grid.getChildAt(0).performClick();
            assertEquals("player", activity.screen);
            assertFalse(movies.visible);
            assertTrue(movies.generation > generation);
            assertNull(poster.getDrawable());
            // The first time the list is unchanged, so only the rebind brings the poster back.
            if (count.startsWith("2")) activity.session.streamsByKind.put("movie", new ArrayList<>(activity.session.streamsByKind.get("movie").subList(0, 2)));
            activity.onBackPressed();
            assertEquals("catalog-movie", activity.screen);
            assertTrue(movies.visible);
            shown("all", count);
        }
        // After the second return the poster must load again for the shorter list.
        waitFor("poster", () -> loaded(movies, poster));
    }

    /** The poster shows the fetched image, cropped to the card (not the 48dp placeholder). */
    private static boolean loaded(ScreenPresenter p, ImageView poster) {
        // The instanceof test comes first, so a null or placeholder drawable yields false instead
        // of throwing.
        return poster.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth() == p.adapter.itemWidth;
    }

    @Test
    public void cardClickPlaysLongPressTogglesFavouriteAndRemovesHistory() {
        signIn();
        // Saves progress of 60 000 ms out of 600 000 ms for the first two movies, so both appear
        // under "resume".
        for (int i = 1; i >= 0; i--)
            activity.session.database.saveProgress(activity.session.cacheKey, activity.session.streamsByKind.get("movie").get(i), 60_000L, 600_000L);
        activity.openCatalog("movie", false);
        shown("all", "4 conteúdos");
        // The long-press dialog is titled with the full name including the year; item 0 toggles
        // the favourite.
        card(0).itemView.performLongClick();
        choose("Operação Resgate (2021)", 0);
        assertEquals("Favorito atualizado", ShadowToast.getTextOfLatestToast());
        category("fav");
        assertEquals(List.of("Operação Resgate"), shown("fav", "1 conteúdos"));

        // Removing history rows keeps the favourite; the count, empty text and focus follow.
        category("resume");
        assertEquals(List.of("Operação Resgate", "Rota de Fuga"), shown("resume", "2 conteúdos"));
        card(0).itemView.requestFocus();
        card(0).itemView.performLongClick();
        // Item 1 of the same dialog removes the history row; the grid keeps focus after its
        // focused card disappears.
        choose("Operação Resgate (2021)", 1);
        assertEquals(List.of("Rota de Fuga"), shown("resume", "1 conteúdos"));
        assertTrue(presenter().grid.hasFocus());
        card(0).itemView.performLongClick();
        choose("Rota de Fuga (2019)", 1);
        assertEquals(List.of(), shown("resume", "0 conteúdos"));
        assertEquals(View.VISIBLE, presenter().emptyLabel.getVisibility());
        // With both rows removed, the database's resume list for movies is empty too, while the
        // favourite survives.
        assertTrue(activity.session.database.listAll(activity.session.cacheKey, "movie", true).isEmpty());
        category("fav");
        assertEquals(List.of("Operação Resgate"), shown("fav", "1 conteúdos"));

        category("all");
        shown("all", "4 conteúdos");
        // In recent order the third card is "Rota de Fuga", so its click plays that item.
        card(2).itemView.performClick();
        assertEquals("player", activity.screen);
        assertEquals("Rota de Fuga (2019)", activity.currentItem.name);
    }

    @Test
    public void kidsChooserBrowsesKidsAndFavouritesOpenOnFav() {
        signIn();
        ContentItem series = activity.session.streamsByKind.get("series").get(0);
        // The first series is made a favourite so the series favourites category has exactly one
        // entry.
        activity.session.database.updateFavorite(activity.session.cacheKey, series);
        FeaturedCarousel home = (FeaturedCarousel) activity.homeScreen;
        // Home item 2 opens a Kids chooser; choice 1 gives kids series, with choice 0 giving kids
        // movies.
        home.items.get(2).performClick();
        choose("Kids", 1);
        assertNotNull(findText(activity.content, "SÉRIES INFANTIS"));
        assertEquals(List.of("Pequenos Exploradores"), shown("all", "1 conteúdos"));

        activity.openHome();
        ((FeaturedCarousel) activity.homeScreen).items.get(4).performClick();
        choose("Favoritos", 1);
        assertEquals("catalog-series", activity.screen);
        assertEquals(List.of("Cidade Sombria"), shown("fav", "1 conteúdos"));
    }

    @Test
    public void liveMovieAndSeriesCataloguesFromTheMenu() {
        signIn();
        String[] screens = {"catalog-live", "catalog-movie", "catalog-series"};
        // The live catalogue labels its count as "Canais (n)" where the others use "n conteúdos".
        String[] counts = {"Canais (3)", "4 conteúdos", "2 conteúdos"};
        for (int i = 0; i < 3; i++) {
            activity.openHome();
            // MENU entries 0, 1 and 2 open the live, movie and series catalogues in that order.
            activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            choose("Menu", i);
            assertEquals(screens[i], activity.screen);
            shown("all", counts[i]);
        }
        activity.openCatalog("live", false);
        assertNotNull(findText(activity.content, "CANAIS"));
        assertEquals(Arrays.asList("Canal Notícias HD", "Notícias 24h", "Esporte Total FHD"), shown("all", "Canais (3)"));
        // Category "2" narrows the three channels to the one in that category.
        category("2");
        assertEquals(List.of("Esporte Total FHD"), shown("2", "Canais (1)"));
    }
}
