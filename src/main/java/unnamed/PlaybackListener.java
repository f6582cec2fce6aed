/*
 * Reacts to playback events for one content item on one player; every callback but two is left
 * empty. On an error it shows a failure message for non-live items and logs the error name, item
 * kind, extension and any HTTP status found in the cause chain. On state changes from the player
 * the activity still holds, it saves watch progress when playback becomes ready or ends, hides the
 * status text for live streams once ready, and moves on to another episode at the end when
 * autoplay allows.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.turboflix.tv.MainActivity;

import java.util.List;

public final class PlaybackListener implements PlayerListener {
    public final MainActivity activity;
    public final ContentItem source;
    public final ExoPlayer target;

    public PlaybackListener(PlayerBuilder playerBuilder, ContentItem contentItem, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.source = contentItem;
        // The builder is stored as the player this listener belongs to and is compared by identity
        // in onPlaybackStateChanged.
        this.target = playerBuilder;
    }

    @Override
    public final void onIsPlayingChanged(boolean bl) {
    }

    @Override
    public final void onVideoSizeChanged(int n, int n2) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceDetails deviceDetails) {
    }

    @Override
    public final void onTracksChanged(TrackInfo trackInfo) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError playbackError) {
    }

    @Override
    public final void onLoadingChanged(boolean bl) {
    }

    @Override
    public final void onVideoFrameRendered(VideoFrame videoFrame) {
    }

    @Override
    public final void onPlayerError(PlaybackError playbackError) {
        ContentItem contentItem = this.source;
        int n = 0;
        // Live items get no on-screen message here; only the log line below is written for them.
        if (!contentItem.kind.equals("live")) {
            TextView textView = this.activity.statusText;
            if (textView != null) {
                textView.setText("Falha de reprodu\u00e7\u00e3o: " + playbackError.getErrorName() + ". Tente outro formato ou canal.");
                this.activity.statusText.setVisibility(View.VISIBLE);
            }
        }
        // Look for an HTTP status code anywhere in the cause chain
        for (Throwable cause = playbackError; cause != null; cause = cause.getCause()) {
            if (cause instanceof HttpException) {
                n = ((HttpException) cause).responseCode;
                break;
            }
        }
        // n is 0 when no HttpException was found, so an error without an HTTP cause logs http=0
        // while a 404 response logs http=404.
        Log.w("MaxPlay", "Playback: " + playbackError.getErrorName() + " kind=" + contentItem.kind + " extension=" + contentItem.extension + " http=" + n);
    }

    @Override
    public final void onRepeatModeChanged(int n) {
    }

    @Override
    public final void onVolumeChanged(DeviceVolume deviceVolume) {
    }

    @Override
    public final void onPositionDiscontinuity(int n, PositionInfo positionInfo, PositionInfo positionInfo2) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int n) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaDetails mediaDetails) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioSettings audioSettings) {
    }

    @Override
    public final void onTimelineChanged(TimelineInfo timelineInfo) {
    }

    @Override
    public final void onShuffleModeChanged(int n) {
    }

    @Override
    public final void onPlayingStateChanged(boolean bl) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onSkipSilenceChanged(boolean bl) {
    }

    @Override
    public final void onCuesChanged(List list) {
    }

    @Override
    public final void onPlayerStateChanged(int n, boolean bl) {
    }

    @Override
    public final void onRendererStateChanged(int n, boolean bl) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackSettings playbackSettings) {
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerCommands playerCommands) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlaybackStateChanged(int n) {
        // Events from a player the activity has since replaced are ignored, since only the current
        // player passes this identity check.
        if (this.activity.player == this.target) {
            if (n == PlayerBuilder.STATE_READY) {
                Log.i("MaxPlay", "PLAYBACK_READY kind=" + this.source.kind);
                if (this.source.kind.equals("live")) {
                    View view = this.activity.statusText;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                IptvSession iptvSession = this.activity.session;
                // On READY the current position and duration are saved for every kind, live
                // included.
                iptvSession.database.saveProgress(iptvSession.cacheKey, this.source, this.activity.player.getCurrentPosition(), this.activity.player.getDuration());
            }
            // Math.max keeps the saved first value at 0 or above.
            if (n == PlayerBuilder.STATE_ENDED) {
                IptvSession iptvSession = this.activity.session;
                // The position saved on ENDED equals the duration, marking the item as played
                // through.
                iptvSession.database.saveProgress(iptvSession.cacheKey, this.source, Math.max(0L, this.activity.player.getDuration()), this.activity.player.getDuration());
                // Autoplay needs all three: an episode, playWhenReady still true, and the autoplay
                // preference, which defaults to true; only then is changeEpisode called with 1.
                if (this.source.kind.equals("episode") && this.activity.player.getPlayWhenReady() && this.activity.session.prefs.getBoolean("autoplay", true)) {
                    this.activity.changeEpisode(1);
                }
            }
        }
    }

    @Override
    public final void onMediaItemTransition(MediaEntry mediaEntry, int n) {
    }
}
