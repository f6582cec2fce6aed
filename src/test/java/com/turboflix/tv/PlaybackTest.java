/*
 * End-to-end Robolectric tests that sign in as the demo user through the login screen and then
 * drive MainActivity's player. They cover movies, episodes and live channels, resuming saved
 * positions, playback failures, autoplay of the next episode, the stall watchdog, the options
 * menu's track choices, and the programme guide with catch-up. Each test starts with signIn, which
 * stores the activity in the field every helper reads. Time moves only when the tests idle the
 * main looper through clock, key or choose. So saved positions, ticks and episode ends happen at
 * those calls, and each choose acts on the dialog the previous step opened.
 */
package com.turboflix.tv;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ContentItem;
import unnamed.DispatchTask;
import unnamed.PlayerBuilder;
import unnamed.PlayerMonitor;
import unnamed.PreviewController;
import unnamed.RowSection;
import unnamed.TrackGroupInfo;

/** Playback, the player's options, EPG and catch-up, from a signed-in home screen. */
public class PlaybackTest extends AppTestBase {
    /**
     * Activity under test, set by signIn. Every helper reads it, so helpers only work after signIn
     * has run.
     */
    private MainActivity a;

    /**
     * Waits for the login screen before typing, so the fields exist. The click starts an
     * asynchronous sign-in, and the home wait is what makes the session's catalogues ready for
     * item().
     */
    private void signIn() {
        a = launch();
        waitFor("login", () -> a.screen.equals("login"));
        a.loginScreen.userField.setText("demo");
        a.loginScreen.passwordField.setText("demo123");
        a.loginScreen.button.performClick();
        waitFor("home", () -> a.screen.equals("home"));
    }

    private ContentItem item(String kind, String id) {
        // Searches the loaded catalogue of that kind by id. If no entry matches, the test fails
        // with the kind and id in the message rather than with a null later.
        for (ContentItem item : a.session.getCatalog(kind).items) if (item.id.equals(id)) return item;
        throw new AssertionError(kind + " " + id);
    }

    /**
     * Returns only once the new player reports STATE_READY, so duration and position can be read
     * right after.
     */
    private void play(ContentItem item) {
        a.playItem(item, false);
        ready();
    }

    private void ready() {
        // The null check is needed because the player may not exist yet when playItem returns.
        waitFor("ready", () -> a.player != null && a.player.getPlaybackState() == PlayerBuilder.STATE_READY);
    }

    /** Plays the series' episode at index through the episode chooser. */
    private void playEpisode(int index) {
        // Playing a series opens an episode chooser dialog instead of a player. The wait is for
        // that dialog, and choose then clicks the episode's row.
        a.playItem(item("series", "301"), false);
        waitFor("episodes", () -> a.dialog != null && a.dialog.isShowing());
        choose(index);
        ready();
    }

    private static AlertDialog dialog() {
        // Returns whatever dialog Robolectric recorded last, so callers see the one the previous
        // key or choice opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The latest list dialog's entries. */
    private static List<String> entries() {
        ListView list = dialog().getListView();
        List<String> out = new ArrayList<>();
        // Collects each adapter item's toString, which is what the assertions compare with the
        // labels shown.
        for (int i = 0; i < list.getCount(); i++) out.add(list.getItemAtPosition(i).toString());
        return out;
    }

    private static void choose(int index) {
        // performItemClick with a null view still fires the list's click listener for that
        // position. Idling afterwards lets posted work, such as showing the next dialog, run
        // before the test looks again.
        dialog().getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    private void key(int code) {
        // Calls onKeyDown directly with a synthetic ACTION_DOWN, bypassing focus dispatch, then
        // idles so any dialog the key opens is shown.
        a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ShadowLooper.idleMainLooper();
    }

    private long saved(ContentItem item) {
        // Reads the position stored in the database under the session's cache key, which is what
        // resuming uses. The autoplay test expects 0 here for a finished episode.
        return a.session.database.lastPosition(a.session.cacheKey, item);
    }

    private static void clock(long seconds) {
        // Advances the looper clock by whole seconds and runs whatever becomes due, so periodic
        // saves and episode ends are reached without real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void moviesEpisodesAndChannelsPlayAndMoviesResume() {
        signIn();
        ContentItem movie = item("movie", "201");
        play(movie);
        assertEquals("player", a.screen);
        assertEquals(View.GONE, a.statusText.getVisibility());
        // The demo movie is 12 000 ms long, so a 10 s clock step lands before its end.
        assertEquals(12_000, a.player.getDuration());
        clock(10);
        long ticked = saved(movie);
        // After 10 s the periodic save must have stored a position strictly between 0 and the 12
        // 000 ms duration.
        assertTrue("the 10 s tick saves the position: " + ticked, ticked > 0 && ticked < 12_000);
        a.onBackPressed();
        // Leaving with back saves again. The later resume check requires this left value to be
        // greater than ticked.
        long left = saved(movie);
        // After back, the first home row must list the movie.
        waitFor("home row", () -> a.content.findViewWithTag("home-row-1") != null && homeRow().contains(movie.id));
        a.openCatalog("movie", false);
        waitFor("resume category", () -> a.content.findViewWithTag("resume") != null);
        a.content.findViewWithTag("resume").performClick();
        ArrayList<View> cards = new ArrayList<>();
        waitFor("card in progress", () -> {
            // Cards are matched by content description: the movie name plus the in-progress
            // suffix.
            a.content.findViewsWithText(cards, movie.name + " · Em andamento", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !cards.isEmpty();
        });
        play(movie);
        // Resuming must start at or after the position saved on back.
        assertTrue("resumes at " + left, a.player.getCurrentPosition() >= left && left > ticked);

        playEpisode(1);
        assertEquals("3002", a.currentItem.id);
        // Index 1 in the chooser is episode 3002, and its URL uses the series path with the
        // credentials.
        assertTrue(a.session.streamUrl(a.currentItem).endsWith("/series/demo/demo123/3002.mkv"));

        play(item("live", "101"));
        // With no live_format preference set, live URLs end in .ts.
        assertTrue(a.session.streamUrl(a.currentItem).endsWith("/live/demo/demo123/101.ts"));
        assertEquals(View.GONE, a.statusText.getVisibility());
        // Once the preference is set, the next channel's URL is built with the m3u8 extension.
        a.session.prefs.edit().putString("live_format", "m3u8").apply();
        play(item("live", "102"));
        assertTrue(a.session.streamUrl(a.currentItem).endsWith("/live/demo/demo123/102.m3u8"));
    }

    @Test
    public void refusedStreamShowsFailureAndLogsHttpCode() throws Exception {
        signIn();
        // The test server refuses movie 204 with HTTP 503, as the log check below confirms.
        a.playItem(item("movie", "204"), false);
        waitFor("failure", () -> a.statusText.getText().toString().startsWith("Falha"));
        assertEquals("Falha de reprodução: ERROR_CODE_IO_BAD_HTTP_STATUS. Tente outro formato ou canal.", a.statusText.getText().toString());
        // The failure is logged with kind, extension and HTTP status.
        assertTrue(logged("kind=movie extension=mp4 http=503"));
        // A live channel only logs; here the server knows no such channel.
        a.playItem(new ContentItem("live", new org.json.JSONObject().put("stream_id", 999)), false);
        waitFor("live failure", () -> logged("kind=live extension=ts http=404"));
        // Unlike the movie case, the status line keeps its loading text.
        assertEquals("Carregando…", a.statusText.getText().toString());
    }

    private static boolean logged(String text) {
        // Matches on the end of each message under this tag only, so any prefix before the kind,
        // extension and http fields is ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MaxPlay")) if (item.msg.endsWith(text)) return true;
        return false;
    }

    @Test
    public void endedEpisodeAutoplaysNextOnlyWhenOnAndLeavesTheHistory() {
        signIn();
        playEpisode(0);
        clock(3);
        // Three seconds of play, then back, stores episode 3001 as in progress.
        a.onBackPressed();
        // Resumed from "Continuar assistindo" after a restart, with no episode list loaded.
        a.episodes.clear();
        // listAll with true returns the episodes still in progress, and here the first is 3001.
        play(a.session.database.listAll(a.session.cacheKey, "episode", true).get(0));
        assertEquals("3001", a.currentItem.id);
        // Thirteen seconds runs the episode to its end. With autoplay on, 3002 is found even
        // though the episode list was cleared.
        clock(13);
        waitFor("next episode", () -> a.currentItem.id.equals("3002"));
        ready();
        // With autoplay off before the second end, playback stays in STATE_ENDED on 3002.
        a.session.prefs.edit().putBoolean("autoplay", false).apply();
        clock(13);
        assertEquals(PlayerBuilder.STATE_ENDED, a.player.getPlaybackState());
        assertEquals("3002", a.currentItem.id);
        // Finished episodes are not in progress, and start from the beginning again.
        assertEquals(List.of(), a.session.database.listAll(a.session.cacheKey, "episode", true));
        assertEquals(0, saved(a.currentItem));
    }

    @Test
    public void watchdogRestartsStalledPlaybackOnly() {
        signIn();
        ContentItem movie = item("movie", "201");
        play(movie);
        // Three seconds of playback gives a non-zero position for the monitor to compare against.
        clock(3);
        PlayerBuilder stalled = a.player;
        PlayerMonitor monitor = a.playerMonitor;
        // Paused, or stalled for six seconds or less: nothing happens.
        monitor.lastPosition = stalled.getCurrentPosition();
        // lastPosition equal to the current position, with lastProgressAt 6000 ms ago, makes it
        // look like 6 s without progress. The run that follows must keep the same player.
        monitor.lastProgressAt = SystemClock.elapsedRealtime() - 6000;
        new DispatchTask(monitor, 9).run();
        stalled.pause();
        // Paused and pushed to 7 s without progress, the run still keeps the player, so a pause
        // does not count as a stall.
        monitor.lastProgressAt -= 1000;
        new DispatchTask(monitor, 9).run();
        assertSame(stalled, a.player);
        stalled.play();
        // Playing again with an unchanged position and lastProgressAt still 7 s old, the run
        // replaces the player and marks the monitor released.
        monitor.lastPosition = stalled.getCurrentPosition();
        new DispatchTask(monitor, 9).run();
        assertNotSame(stalled, a.player);
        assertTrue(monitor.released);
        ready();
        // The replacement player continues at or beyond the 3 s reached before the stall.
        assertTrue(a.player.isPlaying() && a.player.getCurrentPosition() >= 3000);
    }

    @Test
    public void optionsMenuListsAndAppliesTracks() {
        signIn();
        play(item("movie", "201"));
        key(KeyEvent.KEYCODE_MENU);
        // MENU pauses by clearing play-when-ready and opens the options list.
        assertFalse(a.player.getPlayWhenReady());
        assertEquals(List.of("Áudio", "Legendas", "Qualidade", "Reiniciar", "Continuar"), entries());
        choose(0);
        assertEquals(List.of("Automático", "Português · português · 2 canais", "English · inglês · 2 canais"), entries());
        // The Portuguese track, row 1, is checked before any choice is made.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        choose(2);
        // Choosing row 2 selects English, so the first audio group reports unselected and the
        // second selected.
        assertEquals(List.of(false, true), audio());
        key(KeyEvent.KEYCODE_MENU);
        choose(0);
        // Reopening the audio list shows the English row checked.
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        key(KeyEvent.KEYCODE_MENU);
        choose(1);
        assertEquals(List.of("Automático", "Desativadas", "Português · português", "English · inglês"), entries());
        // Row 1 turns subtitles off, and reopening shows that row checked.
        choose(1);
        key(KeyEvent.KEYCODE_MENU);
        choose(1);
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        key(KeyEvent.KEYCODE_MENU);
        choose(2);
        assertEquals(List.of("Automático", "720p · 2500 kbps", "1080p · 5000 kbps"), entries());
        choose(1);
        key(KeyEvent.KEYCODE_MENU);
        choose(2);
        // Choosing 720p at row 1 leaves it checked when the quality list is reopened.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        // Resume, replay from the start, and a live channel without audio tracks.
        key(KeyEvent.KEYCODE_MENU);
        // Continuar at index 4 resumes playback.
        choose(4);
        assertTrue(a.player.isPlaying());
        clock(2);
        key(KeyEvent.KEYCODE_MENU);
        choose(3);
        ready();
        // Reiniciar at index 3 restarts the same item: after 2 s of play, the position is back
        // under 1000 ms once ready.
        assertTrue(a.player.isPlaying() && a.player.getCurrentPosition() < 1000);
        play(item("live", "101"));
        key(KeyEvent.KEYCODE_MENU);
        choose(0);
        // Channel 101 has no audio tracks, so Áudio shows a message dialog instead of a list.
        assertEquals("Nenhuma faixa disponível neste canal.", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // An active preview is stopped and its player resumed.
        View preview = new View(a);
        // A PreviewController sharing the current player with its own view is installed. Choosing
        // Continuar must hide that view, mark the controller stopped and set play-when-ready.
        a.previewController = new PreviewController(a, a.player, preview);
        key(KeyEvent.KEYCODE_MENU);
        choose(4);
        assertEquals(View.GONE, preview.getVisibility());
        assertTrue(a.previewController.stopped && a.player.getPlayWhenReady());
    }

    /** Whether each audio track is selected. */
    private List<Boolean> audio() {
        List<Boolean> out = new ArrayList<>();
        for (Object group : a.player.getTracks().groups)
            if (((TrackGroupInfo) group).trackGroup.type == PlayerBuilder.TRACK_TYPE_AUDIO) out.add(((TrackGroupInfo) group).selected[0]);
        return out;
    }

    @Test
    public void guideShowsProgrammesAndPlaysPastOnesOfArchivedChannels() throws Exception {
        signIn();
        play(item("live", "101"));
        // The now-on-air line is filled asynchronously, hence the wait.
        waitFor("now on air", () -> a.liveInfo.getText().toString().startsWith("Agora: "));
        assertTrue(a.liveInfo.getText().toString().startsWith("Agora: Jornal do Meio-Dia · até "));
        key(KeyEvent.KEYCODE_GUIDE);
        // GUIDE lists 8 programmes for channel 101, and the first entry ends with the morning news
        // title.
        assertEquals(8, entries().size());
        assertTrue(entries().get(0).endsWith(" · Jornal da Manhã"));
        choose(7);
        // The last entry cannot be played as catch-up, so choosing it only shows a toast.
        assertEquals("Catch-up não disponível para este programa.", ShadowToast.getTextOfLatestToast());
        key(KeyEvent.KEYCODE_GUIDE);
        choose(0);
        ready();
        assertEquals("Jornal da Manhã", a.currentItem.name);
        // The first entry plays as catch-up: the current item takes the programme's name, and its
        // URL uses the timeshift path.
        assertTrue(a.session.streamUrl(a.currentItem).contains("/timeshift/demo/demo123/60/"));
        // Reset so the next toast check cannot pass on the earlier message.
        ShadowToast.reset();
        play(item("live", "103"));
        // Waits for the guide's channel to become this channel's EPG id before pressing GUIDE, so
        // the guide shown belongs to 103.
        waitFor("guide", () -> a.epgChannel.equals("esporte.br"));
        key(KeyEvent.KEYCODE_GUIDE);
        choose(0);
        // Channel 103 refuses catch-up even for its first programme.
        assertEquals("Catch-up não disponível para este programa.", ShadowToast.getTextOfLatestToast());
        // A channel without an EPG id has no guide, not the one played before it.
        JSONObject data = new JSONObject(item("live", "102").data.toString());
        data.remove("epg_channel_id");
        play(new ContentItem("live", data));
        key(KeyEvent.KEYCODE_GUIDE);
        assertEquals("Programação indisponível.", ShadowToast.getTextOfLatestToast());
    }

    private List<String> homeRow() {
        // Takes the RecyclerView tagged home-row-1 and casts its adapter to RowSection to read the
        // ids of its cards.
        RowSection row = (RowSection) ((androidx.recyclerview.widget.RecyclerView) a.content.findViewWithTag("home-row-1")).getAdapter();
        List<String> ids = new ArrayList<>();
        for (Object item : row.items) ids.add(((ContentItem) item).id);
        return ids;
    }
}
