/*
 * Robolectric tests of signing in through MainActivity. They cover the login panel, typed
 * credentials against the test server, encrypted storage of the device token and credentials,
 * refused accounts, restarts from saved credentials and the catalogue cache, activation by
 * playlist URL, and logout. Sign-in runs in the background, so tests wait on the busy flag or the
 * screen name before asserting. A restart replaces the session but keeps its prefs and database,
 * so the cache and credential checks see what an earlier launch wrote. One test runs its own HTTP
 * server to serve a playlist for import.
 */
package com.turboflix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import unnamed.CatalogSnapshot;
import unnamed.DispatchTask;
import unnamed.ContentItem;
import unnamed.IptvSession;
import unnamed.LoginScreen;

/** Sign-in, activation and catalogue loading, as a new user meets them through MainActivity. */
public class SignInTest extends AppTestBase {
    private MainActivity start() {
        MainActivity a = launch();
        waitFor("login screen", () -> a.screen.equals("login"));
        return a;
    }

    /** Types the credentials, presses the button and records every status line the sync screen shows. */
    private static List<String> typeAndPress(MainActivity a, String user, String password) {
        a.loginScreen.userField.setText(user);
        a.loginScreen.passwordField.setText(password);
        a.loginScreen.button.performClick();
        List<String> statuses = new ArrayList<>();
        // The watcher is attached after the click, so only statuses set after the click returns
        // are recorded.
        a.progressText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {statuses.add(s.toString());}
        });
        // busy clears when sign-in ends, whether it succeeded or was refused.
        waitFor("sign-in to end", () -> !a.busy);
        return statuses;
    }

    private static void signInDemo(MainActivity a) {
        // Calls signIn directly, skipping the form fields.
        a.signIn("demo", "demo123");
        waitFor("home", () -> a.screen.equals("home"));
    }

    @Test
    public void startsThroughMainActivityOnLoginScreenWithPanelTexts() {
        MainActivity a = start();
        LoginScreen login = a.loginScreen;
        // Exactly one server is configured, which matches the "1 de 1" status in the next test.
        assertEquals(1, a.session.serverList.length());
        assertEquals("Entrar no NETFLIX", login.title.getText().toString());
        assertEquals("Use o usuário e a senha da sua assinatura NETFLIX.", login.subtitle.getText().toString());
        assertTrue(login.footer.getText().toString().startsWith("NETFLIX © 2024\nID do aparelho: "));
        assertEquals("Usuário", login.userField.getHint().toString());
        assertEquals("Senha", login.passwordField.getHint().toString());
        assertEquals("Entrar", login.button.getText().toString());
        assertTrue(login.userField.hasFocus());
        login.button.requestFocus();
        assertTrue(login.button.hasFocus());
        assertTrue(login.button.getElevation() > 0);
        login.userField.requestFocus();
        // The button is raised only while focused: its elevation is above 0 with focus and back to
        // 0 once focus moves to the user field.
        assertEquals(0f, login.button.getElevation(), 0f);
    }

    @Test
    public void typedCredentialsSignInRegisterDeviceLoadCataloguesAndOpenHome() throws Exception {
        MainActivity a = start();
        List<String> statuses = typeAndPress(a, "demo", "demo123");
        assertEquals("home", a.screen);
        assertTrue(statuses.toString(), statuses.contains("Verificando servidor 1 de 1..."));
        IptvSession s = a.session;
        assertEquals(3, s.getCatalog("live").items.size());
        assertEquals(4, s.getCatalog("movie").items.size());
        // The demo account has 3 live channels, 4 movies and 2 series.
        assertEquals(2, s.getCatalog("series").items.size());
        // The series list is cached in the database under the session's cache key.
        assertNotNull(s.database.read(-1, s.cacheKey, "get_series"));
        // The device token and the credentials are stored only encrypted.
        String token = s.prefs.getString("device_token", "");
        // The decrypted token starts with the device id followed by a dot.
        assertTrue(s.cipher.decryptPayload(token).startsWith(s.deviceId() + "."));
        String credentials = s.prefs.getString("credentials", "");
        assertFalse(credentials.contains("demo123"));
        assertEquals("demo123", new JSONObject(s.cipher.decryptPayload(credentials)).getString("password"));
        // Later panel calls carry it as Bearer: a token the panel never gave is refused.
        s.getApi("config.php");
        s.prefs.edit().putString("device_token", s.cipher.encryptPayload("x.y")).commit();
        try {
            s.getApi("config.php");
            fail("panel accepted a foreign device token");
        } catch (Exception e) {
            assertEquals("Dispositivo não autorizado.", e.getMessage());
        }
    }

    @Test
    public void refusedSignInsStayOnLoginWithTheAppsMessageAndSaveNothing() {
        MainActivity a = start();
        // The empty user and password case gets the same message as a wrong password.
        String[][] cases = {
                {"demo", "errada", "Usuário ou senha inválidos."},
                {"vencido", "vencido123", "Assinatura expirada."},
                {"banido", "banido123", "Conta bloqueada pelo servidor."},
                {"inativo", "inativo123", "Conta desativada pelo servidor."},
                {"", "", "Usuário ou senha inválidos."}};
        // Each case reuses the same activity, so it also starts from the previous case's refusal.
        for (String[] c : cases) {
            typeAndPress(a, c[0], c[1]);
            assertEquals(c[0], "login", a.screen);
            assertEquals(c[0], c[2], a.loginScreen.messageLabel.getText().toString());
            assertEquals(c[0], c[0], a.loginScreen.userField.getText().toString());
            // After a refusal the cache key stays empty and neither credentials nor token are
            // stored, while the typed user name stays in the field.
            assertEquals("", a.session.cacheKey);
            assertFalse(a.session.prefs.contains("credentials"));
            assertFalse(a.session.prefs.contains("device_token"));
        }
    }

    @Test
    public void signInAfterAStartWithoutThePanelFetchesConfigAndServersFirst() {
        MainActivity a = start();
        // What a start with the panel down leaves behind: no servers and no config.
        a.session.serverList = new JSONArray();
        a.session.supportConfig = new JSONObject();
        typeAndPress(a, "demo", "errada");
        assertEquals("Usuário ou senha inválidos.", a.loginScreen.messageLabel.getText().toString());
        // The panel title is still shown after config and servers are fetched again.
        assertEquals("Entrar no NETFLIX", a.loginScreen.title.getText().toString());
        typeAndPress(a, "demo", "demo123");
        assertEquals("home", a.screen);
    }

    @Test
    public void restartSignsInWithSavedCredentialsAndCataloguesFromCacheUntilRefreshHours() {
        MainActivity a = start();
        signInDemo(a);
        UltraApp app = (UltraApp) a.getApplication();
        // A restart: a new process builds its session from what was stored.
        MainActivity again = restart(a, app);
        waitFor("home without typing", () -> again.screen.equals("home"));
        assertEquals("demo", app.session.username);
        assertEquals(3, app.session.getCatalog("live").items.size());
        // A request count of 0 shows the second launch signed in and loaded catalogues from
        // storage alone.
        assertEquals(0, app.session.requestCount.get());
        // Cached lists older than refresh_hours (12) are fetched again.
        app.session.database.getWritableDatabase().execSQL("UPDATE cache SET saved=?", new Object[]{System.currentTimeMillis() - 13 * 3_600_000L});
        MainActivity third = restart(again, app);
        waitFor("home", () -> third.screen.equals("home"));
        assertEquals(6, app.session.requestCount.get());
    }

    private MainActivity restart(MainActivity a, UltraApp app) {
        a.finish();
        // A new IptvSession is built from the application, so in-memory state is dropped while
        // stored prefs and the database remain; launch then starts MainActivity with it.
        app.session = new IptvSession(app);
        return launch();
    }

    @Test
    public void panelRefusesActivation() {
        MainActivity a = start();
        try {
            a.session.activate();
            fail("activation was granted");
        } catch (Exception e) {
            assertEquals("Não foi possível verificar sua ativação. Fale com o suporte.", e.getMessage());
        }
        // The 10 s check asks too, and the login screen shows the refusal.
        new DispatchTask(a, 5).run();
        // The check runs in the background; refreshPending clears when it ends.
        waitFor("activation check", () -> !a.refreshPending);
        assertEquals("Não foi possível verificar sua ativação. Fale com o suporte.", a.loginScreen.messageLabel.getText().toString());
        // The refusal leaves the session unloaded.
        assertFalse(a.session.loaded);
    }

    @Test
    public void activationWithGetPhpUrlSignsInAndLoadsCatalogues() throws Exception {
        MainActivity a = start();
        a.applyActivation(new JSONObject().put("active", true).put("revision", 3)
                .put("m3u_url", a.session.serverList.getJSONObject(0).getString("url") + "/get.php?username=demo&password=demo123&type=m3u_plus"));
        waitFor("home", () -> a.screen.equals("home"));
        IptvSession s = a.session;
        assertEquals("demo", s.username);
        assertTrue(s.loaded);
        assertEquals(3, s.revision);
        assertEquals(4, s.getCatalog("movie").items.size());
        // Credentials saved from an activation carry the remote_session flag.
        assertTrue(new JSONObject(s.cipher.decryptPayload(s.prefs.getString("credentials", ""))).getBoolean("remote_session"));
    }

    @Test
    public void refusedActivationsStayOnLoginWithTheAppsMessageAndSaveNothing() throws Exception {
        MainActivity a = start();
        String server = a.session.serverList.getJSONObject(0).getString("url");
        String[][] cases = {
                {server + "/get.php?username=vencido&password=vencido123", "Assinatura expirada."},
                {"sem endereço", "Não foi possível preparar seu acesso. Fale com o suporte."},
                {server + "/player_api.php?username=demo&password=demo123", "O endereço não retornou uma lista M3U válida."}};
        for (String[] c : cases) {
            a.applyActivation(new JSONObject().put("active", true).put("m3u_url", c[0]));
            waitFor("activation to end", () -> !a.busy);
            // Each refused URL leaves the login screen showing its own message and stores no
            // credentials.
            assertEquals("login", a.screen);
            assertEquals(c[1], a.loginScreen.messageLabel.getText().toString());
            assertFalse(a.session.loaded);
            assertFalse(a.session.prefs.contains("credentials"));
        }
    }

    @Test
    public void activationWithOtherUrlImportsThePlaylist() throws Exception {
        String stream = "http://127.0.0.1:18081/";
        String playlist = "#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"http://l/1.png\" group-title=\"Notícias, Brasil\",Canal 1\n" + stream + "live/demo/demo123/1.ts\n"
                + "#EXTINF:-1 group-title=\"Cinema\",Filme Caminho\n" + stream + "movie/demo/demo123/201.mkv\n"
                + "#EXTINF:-1 group-title=\"Cinema\",Filme Arquivo\n" + stream + "x/filme.MP4?t=1\n"
                + "#EXTINF:-1 group-title=\"VOD Ação\",Filme Grupo\n" + stream + "x/3.ts\n"
                + "#EXTINF:-1 tvg-logo=\"http://l/s.png\" group-title=\"Séries\",Show S01E02\n" + stream + "series/demo/demo123/1.mp4\n"
                + "#EXTINF:-1 group-title=\"Séries\",Show S01E03\n" + stream + "series/demo/demo123/2.mp4\n"
                + "#EXTINF:-1 group-title=\"Séries\",Show T2 E1\n" + stream + "series/demo/demo123/3.mp4\n";
        // Port 0 picks a free port, which getAddress reports back for the activation URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lista.m3u", exchange -> {
            byte[] body = playlist.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            // try-with-resources closes the exchange once the body is written.
            try (exchange) {exchange.getResponseBody().write(body);}
        });
        server.start();
        try {
            MainActivity a = start();
            a.applyActivation(new JSONObject().put("active", true).put("m3u_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/lista.m3u"));
            waitFor("home", () -> a.screen.equals("home"));
            IptvSession s = a.session;
            assertTrue(s.loaded);
            assertNotNull(findText(a.content, "ASSINATURA PREMIUM ATIVA"));
            CatalogSnapshot live = s.getCatalog("live"), movies = s.getCatalog("movie"), series = s.getCatalog("series");
            assertEquals(1, live.items.size());
            // The group title is kept whole, comma included, as the category name.
            assertEquals("Notícias, Brasil", live.categories.get(0).name);
            assertEquals("http://l/1.png", live.items.get(0).imageUrl);
            List<String> movieNames = new ArrayList<>();
            for (ContentItem m : movies.items) movieNames.add(m.name);
            // Three entries, each with a different URL or group shape, become movies in playlist
            // order under 2 categories.
            assertEquals(List.of("Filme Caminho", "Filme Arquivo", "Filme Grupo"), movieNames);
            assertEquals(2, movies.categories.size());
            assertEquals(1, series.items.size());
            ContentItem show = series.items.get(0);
            assertEquals("Show", show.name);
            assertEquals("http://l/s.png", show.imageUrl);
            JSONObject episodes = s.loadInfo(show).getJSONObject("episodes");
            assertEquals(2, episodes.getJSONArray("1").length());
            // The three Séries entries collapse into one show: S01E02 and S01E03 go to season 1,
            // T2 E1 goes to season 2, and episode_num keeps its leading zero, as in 03.
            assertEquals("03", episodes.getJSONArray("1").getJSONObject(1).getString("episode_num"));
            assertEquals(1, episodes.getJSONArray("2").length());
            // An imported episode streams from its playlist URL unchanged.
            assertEquals(stream + "series/demo/demo123/1.mp4", s.streamUrl(new ContentItem("episode", episodes.getJSONArray("1").getJSONObject(0))));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void logoutFromTheMenuReturnsToLogin() {
        MainActivity a = start();
        signInDemo(a);
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ListView menu = ((AlertDialog) a.dialog).getListView();
        int exit = -1;
        for (int i = 0; i < menu.getCount(); i++) if ("Sair da conta".equals(menu.getItemAtPosition(i).toString())) exit = i;
        menu.performItemClick(null, exit, exit);
        // Idling lets the logout's posted work finish before the checks.
        idle(100);
        assertEquals("login", a.screen);
        assertEquals("", a.session.cacheKey);
        assertEquals("", a.session.password);
        assertFalse(a.session.prefs.contains("credentials"));
        // Logout clears the cache key, the password, the stored credentials and the loaded live
        // catalogue.
        assertTrue(a.session.getCatalog("live").items.isEmpty());
    }
}
