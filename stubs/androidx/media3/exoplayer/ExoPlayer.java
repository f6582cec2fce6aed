// Stand-in for media3's ExoPlayer interface (library): the player type the app names; unnamed.PlayerBuilder implements it.
package androidx.media3.exoplayer;

public interface ExoPlayer {
}
