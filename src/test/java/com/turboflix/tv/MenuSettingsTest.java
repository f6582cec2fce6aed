/*
 * Exercises the MENU dialog, the settings dialog, the profile, the refresh actions and the
 * periodic tick of a demo session signed in through the login form. Dialog entries are read from
 * the AlertDialog's ListView adapter, and choose() picks an entry by text prefix, so the tests
 * rely on labels rather than positions. Several tests call MenuActionRunnable, ActivityCallback,
 * DispatchTask and DispatchingIntConsumer directly with an integer code that selects the branch
 * run, and then check prefs, session fields, toasts or the identity of activity.homeScreen.
 */
package com.turboflix.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityCallback;
import unnamed.HomeScreen;
import unnamed.ContentItem;
import unnamed.DispatchTask;
import unnamed.DispatchingIntConsumer;
import unnamed.IptvSession;
import unnamed.MenuActionRunnable;

public class MenuSettingsTest extends AppTestBase {

    /**
     * Fills the login fields and clicks the button, so the form's wiring is part of every test
     * here.
     */
    private MainActivity home() {
        MainActivity a = launch();
        waitFor("login", () -> a.screen.equals("login"));
        a.loginScreen.userField.setText("demo");
        a.loginScreen.passwordField.setText("demo123");
        a.loginScreen.button.performClick();
        waitFor("home", () -> a.screen.equals("home") && a.homeScreen != null);
        return a;
    }

    private static List<String> items(MainActivity a) {
        ListView list = ((AlertDialog) a.dialog).getListView();
        List<String> out = new ArrayList<>();
        // Each entry's text is its adapter item's toString().
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getItem(i).toString());
        return out;
    }

    /** Clicks the entry of the shown list dialog whose text starts with prefix. */
    private static void choose(MainActivity a, String prefix) {
        List<String> items = items(a);
        int i = 0;
        while (i < items.size() && !items.get(i).startsWith(prefix)) i++;
        assertTrue(prefix + " in " + items, i < items.size());
        ((AlertDialog) a.dialog).getListView().performItemClick(null, i, i);
    }

    private static void menu(MainActivity a, String entry) {
        // Only ACTION_DOWN is sent, which is enough for the menu dialog to open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        choose(a, entry);
    }

    @Test
    public void menuOffersEachActionAndRunsIt() {
        MainActivity a = home();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The menu offers ten entries in this order.
        assertEquals(List.of("Canais", "Filmes", "Séries", "Buscar", "Recarregar", "Atualizar catálogo", "Ajuda", "Voltar", "Sair da conta", "Fechar app"), items(a));
        choose(a, "Ajuda");
        // "Ajuda" replaces the menu with a submenu of support and device id.
        assertEquals(List.of("Conta e suporte", "ID: " + a.session.friendlyDeviceId()), items(a));
        choose(a, "Conta e suporte");
        assertTrue(items(a).contains("Usuário: demo"));
        AlertDialog profile = (AlertDialog) a.dialog;
        // As asserted, code 99 closes the account dialog.
        new MenuActionRunnable(a, 99).run();
        assertFalse(profile.isShowing());

        menu(a, "Canais");
        assertEquals("catalog-live", a.screen);
        menu(a, "Filmes");
        assertEquals("catalog-movie", a.screen);
        menu(a, "Voltar");
        assertEquals("home", a.screen);
        menu(a, "Séries");
        assertEquals("catalog-series", a.screen);
        menu(a, "Buscar");
        assertEquals("search", a.screen);
        // As asserted, code 10 returns from search to home.
        new MenuActionRunnable(a, 10).run();
        assertEquals("home", a.screen);

        HomeScreen before = a.homeScreen;
        menu(a, "Recarregar");
        // Reloading replaces the home screen object, so the wait compares identity.
        waitFor("refresh reloads home", () -> a.homeScreen != before);
        HomeScreen refreshed = a.homeScreen;
        menu(a, "Atualizar catálogo");
        // Updating the catalogue sets loading and shows a toast at once, then clears loading when
        // it rebuilds home.
        assertTrue(a.loading);
        assertEquals("Atualizando catálogo…", ShadowToast.getTextOfLatestToast());
        waitFor("update reloads home", () -> !a.loading && a.homeScreen != refreshed);

        menu(a, "Fechar app");
        assertTrue(a.isFinishing());
        // Logging out still works after finishing; it returns to login and empties cacheKey.
        menu(a, "Sair da conta");
        assertEquals("login", a.screen);
        assertEquals("", a.session.cacheKey);
    }

    @Test
    public void settingsSaveWhatTheCodeReads() throws Exception {
        MainActivity a = home();
        // As asserted, this call opens the settings dialog with six entries.
        new DispatchingIntConsumer(a.homeScreen, 3).accept(6);
        assertEquals(6, items(a).size());
        choose(a, "Reprodução automática: ligada");
        assertFalse(a.session.prefs.getBoolean("autoplay", true));
        // Choosing the format entry that reads TS makes live stream URLs end in ".m3u8".
        choose(a, "Formato dos canais: TS");
        ContentItem channel = a.session.streamsByKind.get("live").get(0);
        assertTrue(a.session.streamUrl(channel).endsWith(".m3u8"));
        choose(a, "Atualização automática: ligada");
        a.session.loadedAt.put("live", 0L);
        // With automatic updates off, even a live catalogue loaded at time 0 is not refreshed.
        assertFalse(a.session.refreshIfStale("live"));
        // The dialog is shown again after each toggle, with updated labels.
        assertTrue(items(a).contains("Reprodução automática: desligada"));

        // Toggle branch: Ação on, Infantil on then off again; Salvar keeps Ação hidden.
        choose(a, "Ocultar categorias de filmes");
        assertEquals(List.of("Ação", "Infantil"), items(a));
        ListView list = ((AlertDialog) a.dialog).getListView();
        // Clicks toggle checks: item 0 on, item 1 on and off again, so only "Ação" stays checked.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 1, 1);
        HomeScreen before = a.homeScreen;
        ((AlertDialog) a.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Saving stores category "10" and rebuilds home, and isHidden then matches exactly the
        // movies of that category.
        assertEquals(Set.of("10"), a.session.prefs.getStringSet("hidden_movie", null));
        assertNotSame(before, a.homeScreen);
        for (ContentItem movie : a.session.streamsByKind.get("movie"))
            assertEquals(movie.categoryId.equals("10"), a.session.isHidden(movie));

        new DispatchingIntConsumer(a.homeScreen, 3).accept(6);
        choose(a, "Categorias adultas");
        // Checking "Esportes" and saving stores category "2"; live items of that category count as
        // allowed.
        choose(a, "Esportes");
        ((AlertDialog) a.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Set.of("2"), a.session.prefs.getStringSet("adult_categories", null));
        for (ContentItem live : a.session.streamsByKind.get("live"))
            if (live.categoryId.equals("2")) assertTrue(a.session.isAllowed(live));
    }

    @Test
    public void adultAndHiddenSeriesCategoriesCoverTheirEpisodes() {
        MainActivity a = home();
        a.playItem(a.session.getCatalog("series").items.get(0), false);
        waitFor("episodes", () -> a.dialog != null && a.dialog.isShowing());
        // Picks the first episode of the first series, which becomes currentItem.
        choose(a, "T1E1");
        ContentItem episode = a.currentItem;
        a.session.prefs.edit().putStringSet("adult_categories", Set.of("20")).putString("pin_hash", IptvSession.sha256("1234")).apply();
        // With the series' category 20 marked adult and a PIN set, opening the episode shows the
        // blocked dialog instead of running the callback.
        a.openItem(episode, () -> fail("played without the PIN"));
        assertEquals("Conteúdo bloqueado", String.valueOf(shadowOf((AlertDialog) a.dialog).getTitle()));
        // Hiding the series category also hides its episodes.
        a.session.prefs.edit().putStringSet("hidden_series", Set.of("20")).apply();
        assertTrue(a.session.isHidden(episode));
    }

    @Test
    public void profileShowsTheAccountAndLogsOut() {
        MainActivity a = home();
        a.homeScreen.profileView.performClick();
        // The expiry uses the same pattern and Brazilian locale as the profile line, in the
        // default time zone.
        String expiry = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR")).format(new Date(4102444800000L));
        List<String> lines = items(a);
        // The first five profile lines give user, server, status, expiry and connections; the
        // sixth ends with the device id.
        assertEquals(List.of("Usuário: demo", "Servidor: " + a.session.baseUrl, "Status: Active", "Expira em: " + expiry, "Conexões: 0 de 2"), lines.subList(0, 5));
        assertTrue(lines.get(5).endsWith(" · ID " + a.session.friendlyDeviceId()));
        assertFalse(a.session.baseUrl.isEmpty());
        choose(a, "Sair da conta");
        assertEquals("login", a.screen);
        // Logging out from the profile also clears the saved credentials.
        assertEquals("", a.session.prefs.getString("credentials", ""));
    }

    @Test
    public void refreshReloadsConfigAndScreenAndCallbackKindsShow() {
        MainActivity a = home();
        a.session.supportConfig = new org.json.JSONObject();
        HomeScreen before = a.homeScreen;
        // As asserted, code 9 reloads the support config, restoring refresh_hours to 12, and
        // rebuilds home.
        new MenuActionRunnable(a, 9).run();
        waitFor("refreshed home", () -> a.homeScreen != before);
        assertEquals(12, a.session.supportConfig.optInt("refresh_hours"));

        a.loading = true;
        // Code 1 leaves loading as it is, while code 4 clears it.
        new ActivityCallback(a, 1).accept(Boolean.TRUE);
        assertTrue(a.loading);
        new ActivityCallback(a, 4).accept(Boolean.TRUE);
        assertFalse(a.loading);

        a.reset();
        // After reset(), code 5 shows its text as a toast only, while code 0 puts its text on the
        // login message label.
        new ActivityCallback(a, 5).accept("Aviso");
        assertEquals("Aviso", ShadowToast.getTextOfLatestToast());
        assertNotEquals("Aviso", a.loginScreen.messageLabel.getText().toString());
        new ActivityCallback(a, 0).accept("Falhou");
        assertEquals("Falhou", a.loginScreen.messageLabel.getText().toString());
    }

    @Test
    public void tickUpdatesAccountAndRefreshesStaleCatalogues() {
        MainActivity a = home();
        // The tick checks catalogues on home only for a remote (activated) session.
        a.session.loaded = true;
        DispatchTask tick = new DispatchTask(a, 5);
        a.homeScreen.planView.setText("");
        a.busy = true;
        // While busy, the tick still updates the plan label but starts no catalogue check.
        tick.run();
        assertEquals("ASSINATURA PREMIUM ATIVA", a.homeScreen.planView.getText().toString());
        assertFalse(a.refreshPending);

        a.busy = false;
        HomeScreen home = a.homeScreen;
        tick.run();
        // When not busy the tick sets refreshPending; with fresh catalogues the check ends without
        // replacing home.
        assertTrue(a.refreshPending);
        waitFor("fresh check", () -> !a.refreshPending);
        assertSame(home, a.homeScreen);

        a.session.loadedAt.put("live", 0L);
        tick.run();
        // Raising the generation while a stale reload runs keeps the fetched catalogue but stops
        // it from rebuilding home.
        a.generation++;
        waitFor("stale generation", () -> !a.refreshPending);
        assertTrue(a.session.loadedAt.get("live") > 0);
        assertSame(home, a.homeScreen);

        a.session.loadedAt.put("live", 0L);
        // The same stale reload with no generation change does replace home.
        tick.run();
        waitFor("stale reload", () -> !a.refreshPending);
        assertNotSame(home, a.homeScreen);
    }
}
