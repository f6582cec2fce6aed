package unnamed;

/**
 * Mode 0 clears the type's track choice and enables it (automatic); mode 1 disables the type.
 */
public final class TrackModeAction implements Runnable {
    public final PlayerBuilder player;
    public final int type;
    public final int mode;

    public TrackModeAction(PlayerBuilder player, int type, int mode) {
        this.player = player;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public void run() {
        SelectionParams params = player.getTrackParameters();
        params.clearOverridesOfType(type);
        if (mode == 0) {
            params.disabledTypes.remove(type);
        } else {
            params.disabledTypes.add(type);
        }
        player.setTrackParameters(params);
    }
}
