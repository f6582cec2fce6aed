// Stand-in for media3's ExoPlayer interface (library): the player calls the app makes; unnamed.PlayerBuilder implements it.
package androidx.media3.exoplayer;

public interface ExoPlayer {
    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();
}
