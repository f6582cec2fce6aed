/*
 * When run, hands group and index to player.selectTrack; type and kind are stored in fields but
 * run does not read them.
 */
package unnamed;

/**
 * Chooses track index of group for its type.
 */
public final class TrackSelectAction implements Runnable {
    public final PlayerBuilder player;
    public final int type;
    public final TrackGroupInfo group;
    public final int index;
    public final int kind;

    public TrackSelectAction(PlayerBuilder player, int type, TrackGroupInfo group, int index, int kind) {
        this.player = player;
        this.type = type;
        this.group = group;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        player.selectTrack(group, index);
    }
}
