// Stand-in for media3's ExoPlayerImpl (library internal): a plain player with no decoding or rendering. It loads the stream URL with OkHttp, reads an HLS playlist's duration and tracks, and runs its position on SystemClock.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

public class PlayerBuilder implements ExoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    /** What a load found: the duration (ms, TIME_UNSET when unknown) and the track groups. */
    private record Loaded(long durationMs, List<TrackGroupInfo> groups) {}

    public AudioSettings audioAttributes = new AudioSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::onEndReached;
    private SelectionParams params = new SelectionParams();
    private TrackInfo tracks = new TrackInfo(ReadOnlyList.builder().build());
    private String url;
    private Call call;
    // Bumped by every prepare, stop and new item, so results of an older load are dropped.
    private int generation;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    // The position at startedAt; while playing, the time since startedAt is added to it.
    private long basePositionMs;
    private long startedAt;

    public PlayerBuilder(Context context) {
    }

    public void addListener(PlayerListener listener) {
        this.listeners.add(listener);
    }

    /** Stops any current item and keeps the URL for the next prepare(). The position goes to 0. */
    public void setMediaItem(String url) {
        stop();
        this.url = url;
        this.basePositionMs = 0;
        this.durationMs = TIME_UNSET;
        this.tracks = new TrackInfo(ReadOnlyList.builder().build());
    }

    /** Loads the item when IDLE: BUFFERING now, READY or an error once the URL has answered. */
    public void prepare() {
        if (this.state != STATE_IDLE || this.url == null) {
            return;
        }
        final int loadGeneration = ++this.generation;
        update(STATE_BUFFERING, this.playWhenReady);
        Request request;
        try {
            request = new Request.Builder().url(this.url).build();
        } catch (IllegalArgumentException e) {
            fail(loadGeneration, "ERROR_CODE_IO_UNSPECIFIED", e);
            return;
        }
        this.call = CLIENT.newCall(request);
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(loadGeneration, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Loaded loaded = load(response);
                    main.post(() -> onLoaded(loadGeneration, loaded, null));
                } catch (HttpException e) {
                    fail(loadGeneration, "ERROR_CODE_IO_BAD_HTTP_STATUS", e);
                } catch (IOException e) {
                    fail(loadGeneration, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", e);
                } catch (RuntimeException e) {
                    fail(loadGeneration, "ERROR_CODE_PARSING_MANIFEST_MALFORMED", e);
                }
            }
        });
    }

    private void fail(int loadGeneration, String errorName, Exception cause) {
        PlaybackError error = new PlaybackError(errorName, cause);
        this.main.post(() -> onLoaded(loadGeneration, null, error));
    }

    /**
     * Reads the answer on OkHttp's thread: an HLS playlist gives the duration and tracks; any other
     * body gives an unknown duration and one video track.
     */
    private static Loaded load(Response response) throws IOException {
        String text;
        try (Response r = response) {
            if (!r.isSuccessful()) {
                throw new HttpException(r.code());
            }
            // Only the first bytes of a non-playlist body (a media stream) are looked at.
            text = r.body().source().rangeEquals(0, ByteString.encodeUtf8("#EXTM3U")) ? r.body().string() : "";
        }
        List<TrackGroupInfo> groups = new ArrayList<>();
        List<Format> variants = new ArrayList<>();
        String variantUri = null;
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Map<String, String> attributes = attributes(line);
                Format format = new Format();
                format.bitrate = Integer.parseInt(attributes.getOrDefault("BANDWIDTH", "0"));
                String resolution = attributes.get("RESOLUTION");
                if (resolution != null) {
                    format.height = Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1));
                }
                variants.add(format);
                if (variantUri == null && i + 1 < lines.length) {
                    variantUri = lines[i + 1].trim();
                }
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> attributes = attributes(line);
                String type = attributes.get("TYPE");
                if ("AUDIO".equals(type) || "SUBTITLES".equals(type)) {
                    Format format = new Format();
                    format.label = attributes.get("NAME");
                    format.language = attributes.get("LANGUAGE");
                    String channels = attributes.get("CHANNELS");
                    if (channels != null) {
                        format.channelCount = Integer.parseInt(channels.split("/")[0]);
                    }
                    format.selectionFlags = "YES".equals(attributes.get("DEFAULT")) ? 1 : 0;
                    groups.add(new TrackGroupInfo(new TrackGroupData("AUDIO".equals(type) ? TRACK_TYPE_AUDIO : TRACK_TYPE_TEXT, format)));
                }
            }
        }
        // Video first, as media3 lists the groups: all variants form one adaptive group.
        groups.add(0, new TrackGroupInfo(new TrackGroupData(TRACK_TYPE_VIDEO,
                variants.isEmpty() ? new Format[]{new Format()} : variants.toArray(new Format[0]))));
        // A multivariant playlist without segments takes the duration from its first variant.
        if (variantUri != null && !text.contains("#EXTINF:")) {
            HttpUrl variantUrl = response.request().url().resolve(variantUri);
            try (Response r = CLIENT.newCall(new Request.Builder().url(variantUrl).build()).execute()) {
                if (!r.isSuccessful()) {
                    throw new HttpException(r.code());
                }
                text = r.body().string();
            }
        }
        return new Loaded(duration(text), groups);
    }

    /** The sum of #EXTINF, or TIME_UNSET for a live playlist (no #EXT-X-ENDLIST) or none. */
    private static long duration(String playlist) {
        if (!playlist.contains("#EXT-X-ENDLIST")) {
            return TIME_UNSET;
        }
        double seconds = 0;
        for (String line : playlist.split("\r?\n")) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
        }
        return Math.round(seconds * 1000);
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            attributes.put(matcher.group(1), matcher.group(2).replace("\"", ""));
        }
        return attributes;
    }

    /** On the main thread: applies a finished load unless a later prepare, stop or item replaced it. */
    private void onLoaded(int loadGeneration, Loaded loaded, PlaybackError error) {
        if (loadGeneration != this.generation || this.state != STATE_BUFFERING) {
            return;
        }
        this.call = null;
        if (error != null) {
            notifyListeners(listener -> listener.onPlayerErrorChanged(error));
            notifyListeners(listener -> listener.onPlayerError(error));
            update(STATE_IDLE, this.playWhenReady);
            return;
        }
        this.durationMs = loaded.durationMs;
        ReadOnlyListBuilder builder = ReadOnlyList.builder();
        for (TrackGroupInfo group : loaded.groups) {
            builder.add(group);
        }
        this.tracks = new TrackInfo(builder.build());
        applySelection();
        update(STATE_READY, this.playWhenReady);
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        update(this.state, playWhenReady);
    }

    /** Moves the position; from ENDED the item is READY again. */
    public void seekTo(long positionMs) {
        if (this.state == STATE_ENDED) {
            update(STATE_READY, this.playWhenReady);
        }
        this.basePositionMs = Math.max(0, this.durationMs == TIME_UNSET ? positionMs : Math.min(positionMs, this.durationMs));
        this.startedAt = SystemClock.elapsedRealtime();
        scheduleEnd();
    }

    /** Cancels any load and goes to IDLE; the item and position stay for the next prepare(). */
    public void stop() {
        this.generation++;
        if (this.call != null) {
            this.call.cancel();
            this.call = null;
        }
        update(STATE_IDLE, this.playWhenReady);
    }

    public void release() {
        stop();
        this.listeners.clear();
    }

    public int getPlaybackState() {
        return this.state;
    }

    /** The current position in ms. */
    public long getCurrentPosition() {
        long position = this.basePositionMs + (isPlaying() ? SystemClock.elapsedRealtime() - this.startedAt : 0);
        return this.durationMs == TIME_UNSET ? position : Math.min(position, this.durationMs);
    }

    /** The duration in ms, TIME_UNSET when unknown or live. */
    public long getDuration() {
        return this.durationMs;
    }

    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    /** READY and playWhenReady. */
    public boolean isPlaying() {
        return this.state == STATE_READY && this.playWhenReady;
    }

    public TrackInfo getTracks() {
        return this.tracks;
    }

    public SelectionParams getTrackParameters() {
        return this.params;
    }

    /** Applies disabled types and overrides to the current tracks, then reports them. */
    public void setTrackParameters(SelectionParams params) {
        this.params = params;
        applySelection();
        notifyListeners(listener -> listener.onTracksChanged(this.tracks));
    }

    /** Chooses one track of a group in place of its type's others, and enables the type. */
    public void selectTrack(TrackGroupInfo group, int index) {
        this.params.clearOverridesOfType(group.trackGroup.type);
        this.params.overrides.put(group.trackGroup, index);
        this.params.disabledTypes.remove(group.trackGroup.type);
        setTrackParameters(this.params);
    }

    /**
     * Marks the selected tracks: none for a disabled type, the override for an overridden one,
     * otherwise the default: every video variant (adaptive), the DEFAULT=YES renditions, and the
     * first audio rendition when none is marked.
     */
    private void applySelection() {
        boolean audioChosen = false;
        for (Object item : this.tracks.groups) {
            TrackGroupInfo group = (TrackGroupInfo) item;
            int type = group.trackGroup.type;
            boolean overridden = false;
            for (TrackGroupData data : this.params.overrides.keySet()) {
                overridden |= data.type == type;
            }
            Integer override = this.params.overrides.get(group.trackGroup);
            for (int i = 0; i < group.length; i++) {
                boolean selected;
                if (this.params.disabledTypes.contains(type)) {
                    selected = false;
                } else if (overridden) {
                    selected = override != null && override == i;
                } else {
                    selected = type == TRACK_TYPE_VIDEO || group.trackGroup.formats[i].selectionFlags == 1;
                }
                group.selected[i] = selected;
                audioChosen |= selected && type == TRACK_TYPE_AUDIO;
            }
        }
        if (!audioChosen && !this.params.disabledTypes.contains(TRACK_TYPE_AUDIO)) {
            for (Object item : this.tracks.groups) {
                TrackGroupInfo group = (TrackGroupInfo) item;
                if (group.trackGroup.type == TRACK_TYPE_AUDIO) {
                    group.selected[0] = true;
                    break;
                }
            }
        }
    }

    /**
     * Sets state and playWhenReady, keeping the position, and posts the listener calls in
     * ExoPlayer's order: playback state, then isPlaying.
     */
    private void update(int newState, boolean newPlayWhenReady) {
        boolean wasPlaying = isPlaying();
        int oldState = this.state;
        this.basePositionMs = getCurrentPosition();
        this.startedAt = SystemClock.elapsedRealtime();
        this.state = newState;
        this.playWhenReady = newPlayWhenReady;
        final boolean playing = isPlaying();
        scheduleEnd();
        if (oldState != newState) {
            notifyListeners(listener -> listener.onPlaybackStateChanged(newState));
        }
        if (wasPlaying != playing) {
            notifyListeners(listener -> listener.onIsPlayingChanged(playing));
        }
    }

    private void scheduleEnd() {
        this.main.removeCallbacks(this.endCheck);
        if (isPlaying() && this.durationMs != TIME_UNSET) {
            this.main.postDelayed(this.endCheck, Math.max(0, this.durationMs - getCurrentPosition()));
        }
    }

    private void onEndReached() {
        if (isPlaying() && getCurrentPosition() >= this.durationMs) {
            update(STATE_ENDED, this.playWhenReady);
        } else {
            scheduleEnd();
        }
    }

    private void notifyListeners(Consumer<PlayerListener> event) {
        this.main.post(() -> {
            for (PlayerListener listener : this.listeners) {
                event.accept(listener);
            }
        });
    }
}
