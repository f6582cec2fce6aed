package unnamed;

import java.util.List;

/**
 * Callbacks for player state changes. None has a default body, so an implementer must define every
 * method, and adding one here breaks each implementer until it is added there too.
 */
public interface PlayerListener {
    void onAudioAttributesChanged(AudioAttributes2 audioAttributes2);

    void onAudioSessionChanged(AudioSession audioSession);

    void onCuesChanged(List cues);

    void onDeviceInfoChanged(DeviceInfo deviceInfo);

    void onIsPlayingChanged(boolean isPlaying);

    void onLoadingChanged(boolean isLoading);

    void onMediaItemChanged(MediaItem mediaItem);

    void onMediaItemTransition(MediaItemTransition mediaItemTransition, int reason);

    void onMetadataChanged(MediaMetadata mediaMetadata);

    void onPlaybackParametersChanged(MediaMetadata mediaMetadata);

    void onPlaybackRateChanged(int rate);

    void onPlaybackSuppressionReasonChanged(int reason);

    void onPlayerError(Metadata metadata);

    void onPlayerErrorChanged(PlayerErrorInfo playerErrorInfo);

    void onPlayerStateChanged(int state, boolean enabled);

    void onPlayingStateChanged(boolean playing);

    /**
     * Both the position before and the position after the jump are passed, so a listener can
     * compare them.
     */
    void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition);

    void onRendererStateChanged(int renderer, boolean enabled);

    void onRepeatModeChanged(int repeatMode);

    void onSeekProcessed();

    void onShuffleModeChanged(int shuffleMode);

    void onSkipSilenceChanged(boolean enabled);

    void onTimelineChanged(Timeline timeline);

    void onTracksChanged(TrackInfo trackInfo);

    void onVideoFrameRendered(VideoFrame videoFrame);

    void onVideoSizeChanged(int width, int height);

    void onVolumeChanged(DeviceVolume deviceVolume);
}
