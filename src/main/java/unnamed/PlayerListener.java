/*
 * Declares the callbacks a player reports its state changes through, one method per kind of
 * change, covering playback and loading state, media and timeline changes, tracks, cues, audio,
 * video size, volume and errors.
 */
package unnamed;

import java.util.List;

/**
 * Callbacks for player state changes. Only onAudioSessionChanged and onPlayerError(Metadata) have
 * default bodies, so an implementer must define every other method.
 */
public interface PlayerListener {
    void onAudioAttributesChanged(AudioSettings audioSettings);

    default void onAudioSessionChanged(Metadata metadata) {
    }

    void onCuesChanged(List cues);

    void onDeviceInfoChanged(DeviceDetails deviceDetails);

    void onIsPlayingChanged(boolean isPlaying);

    void onLoadingChanged(boolean isLoading);

    void onAvailableCommandsChanged(PlayerCommands playerCommands);

    void onMediaItemTransition(MediaEntry mediaEntry, int reason);

    void onMediaMetadataChanged(MediaDetails mediaDetails);

    void onPlaybackParametersChanged(PlaybackSettings playbackSettings);

    void onPlaybackStateChanged(int state);

    void onPlaybackSuppressionReasonChanged(int reason);

    /**
     * Two onPlayerError overloads exist. This Metadata one does nothing unless overridden, while
     * the PlaybackError overload must be implemented.
     */
    default void onPlayerError(Metadata metadata) {
    }

    void onPlayerError(PlaybackError playbackError);

    void onMetadata(Metadata metadata);

    /**
     * This method is separate from onPlayerError(PlaybackError), so implementers must define both.
     */
    void onPlayerErrorChanged(PlaybackError playbackError);

    void onPlayerStateChanged(int state, boolean enabled);

    void onPlayingStateChanged(boolean playing);

    void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition);

    void onRendererStateChanged(int renderer, boolean enabled);

    void onRepeatModeChanged(int repeatMode);

    void onSeekProcessed();

    void onShuffleModeChanged(int shuffleMode);

    void onSkipSilenceChanged(boolean enabled);

    void onTimelineChanged(TimelineInfo timelineInfo);

    void onTracksChanged(TrackInfo trackInfo);

    void onVideoFrameRendered(VideoFrame videoFrame);

    void onVideoSizeChanged(int width, int height);

    void onVolumeChanged(DeviceVolume deviceVolume);
}
