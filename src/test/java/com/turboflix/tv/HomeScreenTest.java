/*
 * Checks the home screen a demo user reaches: hero texts and progress, the side menu's focus order
 * and width, the computed rows and their saved startup snapshot, timed hero rotation, menu
 * actions, icon alpha and the empty state. signIn clears HomeScreen's static cache scopes and
 * writes any hidden categories to prefs before signing in, so the first load computes rows with
 * those settings. Besides clicks and key presses, tests call FeaturedCarousel methods such as
 * showFeatured, showHome and reload directly and then assert on its public views.
 */
package com.turboflix.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HomeScreen;
import unnamed.ContentItem;
import unnamed.FeaturedCarousel;
import unnamed.IconDrawable;
import unnamed.RowSection;

/** The home screen a demo user reaches after signing in. */
public class HomeScreenTest extends AppTestBase {
    private MainActivity activity;

    /** Signs in as demo through the app, with hidden sets saved first, and waits for the rows. */
    private FeaturedCarousel signIn(String... hidden) {
        // Clears HomeScreen's static cache scopes before launch so the load starts without them.
        HomeScreen.cacheScope = HomeScreen.cacheLScope = null;
        activity = launch();
        waitFor("login", () -> activity.screen.equals("login"));
        // Hiding these category ids for both movies and series leaves home with no featured item,
        // as the empty-state test checks.
        for (String kind : hidden) activity.session.prefs.edit().putStringSet("hidden_" + kind, Set.of("10", "11", "20", "21")).apply();
        activity.signIn("demo", "demo123");
        // Waits for dataLoaded as well as the screen name, so row assertions run on loaded data.
        waitFor("home", () -> activity.screen.equals("home") && ((FeaturedCarousel) activity.homeScreen).dataLoaded);
        return home();
    }

    private FeaturedCarousel home() {
        return (FeaturedCarousel) activity.homeScreen;
    }

    private static List<String> names(RowSection row) {
        List<String> out = new ArrayList<>();
        // Row items are typed as Object, so each is cast to ContentItem to read its name.
        for (Object item : row.items) out.add(((ContentItem) item).name);
        return out;
    }

    private void key(int code) {
        // A full down-and-up pair goes through dispatchKeyEvent as a remote would send it, and
        // idle(50) lets the focus listeners and layout changes run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(50);
    }

    private String dialogTitle() {
        return String.valueOf(shadowOf((AlertDialog) activity.dialog).getTitle());
    }

    @Test
    public void heroAccountNoticeAndSideMenuAreBuilt() throws Exception {
        FeaturedCarousel h = signIn();
        // Some hero texts asserted below, such as the description line, come from the series
        // details, so the test first waits for them to be cached.
        waitFor("details", () -> h.detailsCache.containsKey("series:301"));
        List<String> shown = texts(activity.content);
        for (String text : new String[]{"SÉRIE EM DESTAQUE", "Cidade Sombria", "Uma detetive investiga desaparecimentos numa cidade portuária.",
                "HD   |   45 min / episódio   |   Nota ★ 8.4", "Assistir", "Mais informações", "Minha Lista", "Trailer",
                "demo", "ASSINATURA PREMIUM ATIVA", "01/01/2100 00:00", "Bem-vindo! Novos filmes e episódios toda semana."})
            assertTrue(text + " in " + shown, shown.contains(text));
        // Walks the class chain and requires every public View-typed field to be set once home has
        // loaded.
        for (Class<?> type = FeaturedCarousel.class; type != Object.class; type = type.getSuperclass())
            for (Field field : type.getFields())
                if (View.class.isAssignableFrom(field.getType())) assertNotNull(field.getName(), field.get(h));
        // Progress of a half-watched movie: minutes left round up, per-mille of the duration.
        ContentItem movie = activity.session.streamsByKind.get("movie").get(0);
        // Worked numbers: 3 000 000 ms watched of 6 300 000 ms leaves 3 300 000 ms, which is
        // exactly 55 min; 3 000 000 / 6 300 000 = 0.476, so the bar shows 476 per mille.
        activity.session.database.saveProgress(activity.session.cacheKey, movie, 3_000_000L, 6_300_000L);
        h.showFeatured(movie, activity.session.loadInfo(movie).getJSONObject("info"));
        assertEquals("FILME EM DESTAQUE", h.footerView.getText().toString());
        assertEquals("55 min restantes", h.subtitleView.getText().toString());
        assertEquals(476, h.loadingBar.getProgress());
        assertEquals(View.VISIBLE, h.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, h.subtitleView.getVisibility());
        // The duration of 6 300 000 ms is 105 minutes, shown as 01:45:00.
        assertEquals("Ação ·  Suspense   |   01:45:00   |   2021", h.statusView.getText().toString());

        // The side menu: all seven items, collapsed without labels; focus walks the nx order and
        // widens it with labels, leaving it narrows it again.
        assertEquals(7, h.items.size());
        for (View item : h.items) assertEquals(View.VISIBLE, item.getVisibility());
        // The collapsed menu is scaleWidth(100) wide; focusing an item widens it to
        // scaleWidth(350) and adds labels.
        assertEquals(h.scaleWidth(100), h.menuContainer.getLayoutParams().width);
        h.items.get(0).requestFocus();
        List<Integer> order = new ArrayList<>();
        // Records which item holds focus before each of seven DPAD_DOWN presses, so the order
        // shows item 4 is visited before item 3.
        for (int step = 0; step < 7; step++) {
            for (View item : h.items) if (item.isFocused()) order.add(h.items.indexOf(item));
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(Arrays.asList(0, 1, 2, 4, 3, 5, 6), order);
        assertEquals(h.scaleWidth(350), h.menuContainer.getLayoutParams().width);
        assertNotNull(findText(h.menuContainer, "Kids"));
        // Moving focus out of the menu collapses it, and idle(50) lets that focus change be
        // handled before the width is read.
        h.primaryButton.requestFocus();
        idle(50);
        assertEquals(h.scaleWidth(100), h.menuContainer.getLayoutParams().width);
        assertNull(findText(h.menuContainer, "Kids"));
    }

    @Test
    public void rowsComputedShownAndSnapshotShownAtNextStart() throws Exception {
        FeaturedCarousel h = signIn();
        // Row 0 holds series, row 2 movies and row 3 the kids titles of both kinds.
        assertEquals(Arrays.asList("Cidade Sombria", "Pequenos Exploradores"), names(h.rows.get(0)));
        assertEquals(Arrays.asList("Operação Resgate (2021)", "Aventura na Floresta (2020)", "Rota de Fuga (2019)", "Filme Fora do Ar (2018)"), names(h.rows.get(2)));
        assertEquals(Arrays.asList("Pequenos Exploradores", "Aventura na Floresta (2020)"), names(h.rows.get(3)));
        // The hero entries are the six top-ranked titles of both kinds.
        assertEquals(Arrays.asList("Cidade Sombria", "Pequenos Exploradores", "Operação Resgate (2021)", "Aventura na Floresta (2020)",
                "Rota de Fuga (2019)", "Filme Fora do Ar (2018)"), h.myListEntries.stream().map(item -> item.name).collect(Collectors.toList()));
        // The snapshot is written after the rows are computed, so the wait checks for a title that
        // only appears in them.
        waitFor("snapshot", () -> activity.session.prefs.getString("home_startup_snapshot_v1", "").contains("Aventura"));
        JSONObject saved = new JSONObject(activity.session.prefs.getString("home_startup_snapshot_v1", "")).getJSONObject("home");
        assertEquals(2, saved.getJSONArray("kids").length());

        // The next start shows the snapshot at once, before any load finishes; row 1 is the history.
        ContentItem watched = activity.session.streamsByKind.get("movie").get(1);
        // Progress saved with duration 0 still puts the movie in the history row.
        activity.session.database.saveProgress(activity.session.cacheKey, watched, 60_000L, 0L);
        // With the scopes cleared, the next openHome must show the saved snapshot and history with
        // no wait at all.
        HomeScreen.cacheScope = HomeScreen.cacheLScope = null;
        activity.openHome();
        assertEquals(List.of(watched.name), names(home().rows.get(1)));
        assertEquals("Cidade Sombria", home().headlineView.getText().toString());
        assertEquals(Arrays.asList("Pequenos Exploradores", "Aventura na Floresta (2020)"), names(home().rows.get(3)));

        // Ranking, dedup by normalized title, rows of at most 20, launches newest and recent only.
        List<ContentItem> series = new ArrayList<>(), movies = new ArrayList<>();
        // Twenty-two series of rating 9 and genre "Infantil" with rising last_modified, plus a
        // newer "Serie 21 HD" of rating 1; the stream_id of each movie is its name's length,
        // giving 4, 12 and 5.
        for (int i = 0; i < 22; i++)
            series.add(new ContentItem("series", new JSONObject().put("series_id", 900 + i).put("name", "Serie " + i)
                    .put("cover", "http://127.0.0.1:1/c.png").put("genre", "Infantil").put("last_modified", 1_700_000_000L + i).put("rating", 9)));
        series.add(new ContentItem("series", new JSONObject().put("series_id", 999).put("name", "Serie 21 HD")
                .put("cover", "http://127.0.0.1:1/c.png").put("last_modified", 1_700_000_021L).put("rating", 1)));
        for (String[] m : new String[][]{{"Novo", "1700000000"}, {"Novo Dublado", "1699999000"}, {"Velho", "1660000000"}})
            movies.add(new ContentItem("movie", new JSONObject().put("stream_id", m[0].length()).put("name", m[0])
                    .put("stream_icon", "http://127.0.0.1:1/c.png").put("added", m[1])));
        activity.session.streamsByKind.put("series", series);
        activity.session.streamsByKind.put("movie", movies);
        FeaturedCarousel next = home();
        next.reload();
        // Of the three new movies only "Novo" stays in row 2, which marks that the reload
        // finished.
        waitFor("computed rows", () -> names(next.rows.get(2)).equals(List.of("Novo")));
        List<String> top = names(next.rows.get(0));
        // Twenty-three series are cut to 20; "Serie 21 HD" shares its normalized title with "Serie
        // 21" and is the one dropped, even though it is newer.
        assertEquals(20, top.size());
        assertEquals("Serie 21", top.get(0));
        assertFalse(top.contains("Serie 21 HD"));
        assertEquals(20, next.rows.get(3).items.size());
        // Clears the static scopes again as signIn does at the start.
        HomeScreen.cacheScope = HomeScreen.cacheLScope = null;
    }

    @Test
    public void detailsBackdropAndRotation() {
        FeaturedCarousel h = signIn();
        waitFor("details via loadInfo", () -> h.detailsCache.containsKey("series:301"));
        waitFor("backdrop", () -> h.backdropImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Destaque: Cidade Sombria", h.backdropImage.getContentDescription().toString());
        int start = h.selectedIndex;
        // Twelve seconds of looper time advance the hero exactly one step through its six entries,
        // wrapping with % 6.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals((start + 1) % 6, h.selectedIndex);
        h.items.get(0).requestFocus();
        // With focus in the side menu, another twelve seconds leave the index unchanged.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals("no rotation while the menu has focus", (start + 1) % 6, h.selectedIndex);
    }

    @Test
    public void menuItemsCardsAndMyList() {
        FeaturedCarousel h = signIn();
        String[] expected = {"catalog-movie", "catalog-series", "Kids", "catalog-series", "Favoritos", "Perfil", "Configurações"};
        for (int i = 0; i < 7; i++) {
            // Any dialog from the previous item is dismissed before home is reopened, so each
            // click starts on home.
            activity.dismiss();
            activity.openHome();
            home().items.get(i).performClick();
            // Catalogue items are checked by screen name, the others by the title of the dialog
            // they open.
            assertEquals("item " + i, expected[i], expected[i].startsWith("catalog") ? activity.screen : dialogTitle());
        }
        activity.openHome();
        home().items.get(2).performClick();
        // Choice 0 of the Kids chooser opens the kids movies catalogue.
        shadowOf((AlertDialog) activity.dialog).clickOnItem(0);
        assertEquals("catalog-movie", activity.screen);
        assertNotNull(findText(activity.content, "FILMES INFANTIS"));

        activity.openHome();
        FeaturedCarousel again = home();
        // Each click toggles the hero item in the database, and the content description names the
        // next action.
        again.myListButton.performClick();
        assertTrue(activity.session.database.contains(activity.session.cacheKey, again.heroItem()));
        assertEquals("Remover da Minha Lista: Cidade Sombria", again.myListButton.getContentDescription().toString());
        again.myListButton.performClick();
        assertEquals("Adicionar à Minha Lista: Cidade Sombria", again.myListButton.getContentDescription().toString());
        idle(50);
        // The first card of row 2 is "Operação Resgate (2021)", which the click plays.
        again.rows.get(2).recyclerView.getChildAt(0).performClick();
        assertEquals("player", activity.screen);
        assertEquals("Operação Resgate (2021)", activity.currentItem.name);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonIconsFadeWithTheirAlpha() {
        // NATIVE graphics mode makes the Canvas really draw pixels, so both icon kinds are
        // rasterised and the highest pixel alpha is measured.
        for (int kind : new int[]{0, 1}) {
            IconDrawable icon = new IconDrawable(32, kind, "lock");
            icon.setAlpha(0x40);
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(bitmap));
            int most = 0;
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) most = Math.max(most, Color.alpha(bitmap.getPixel(x, y)));
            // The alpha set is 0x40; the upper bound of 0x41 allows one unit for rounding, and the
            // lower bound proves something was drawn.
            assertTrue("kind " + kind + " drawn at alpha " + most, most > 0 && most <= 0x41);
        }
    }

    @Test
    public void emptyCatalogueShowsEmptyStateThenDotsSwitchEntries() {
        FeaturedCarousel h = signIn("movie", "series");
        // With movie and series categories hidden there is no featured item, so the empty-state
        // subheadline, the footer text, a hidden primary button and hidden rows are expected.
        waitFor("empty state", () -> h.subheadlineView.getText().toString().startsWith("Nenhum destaque disponível"));
        assertEquals("CATÁLOGO NETFLIX", h.footerView.getText().toString());
        assertEquals(View.GONE, h.primaryButton.getVisibility());
        for (RowSection row : h.rows) assertEquals(View.GONE, row.section.getVisibility());

        // Entries without a top row show as a carousel with page dots.
        ArrayList<ContentItem> entries = new ArrayList<>(activity.session.streamsByKind.get("series"));
        // Passing entries with empty row lists makes home show them as a carousel with one page
        // dot per entry, two here.
        h.showHome(entries, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        assertEquals(View.VISIBLE, h.rowContainer.getVisibility());
        assertEquals(2, h.rowContainer.getChildCount());
        assertEquals("Destaque 2 de 2", h.rowContainer.getChildAt(1).getContentDescription().toString());
        // Clicking the second dot shows its entry; twelve seconds later rotation wraps from index
        // 1 back to 0.
        h.rowContainer.getChildAt(1).performClick();
        assertEquals("Pequenos Exploradores", h.headlineView.getText().toString());
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals("Cidade Sombria", h.headlineView.getText().toString());
    }
}
