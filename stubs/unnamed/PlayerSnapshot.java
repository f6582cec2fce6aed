// Stand-in for media3 ExoPlayerImpl's listener-event holder (library internal): the player it came from.
package unnamed;

public final class PlayerSnapshot {
    public final PlayerBuilder player;

    public PlayerSnapshot(PlayerBuilder player) {
        this.player = player;
    }
}
