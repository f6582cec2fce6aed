// Stand-in for media3's Tracks.Group (library internal): a track group with which of its tracks are selected.
package unnamed;

public class TrackGroupInfo {
    public final TrackGroupData trackGroup;
    public final int length;
    public final boolean[] selected;

    public TrackGroupInfo(TrackGroupData trackGroup) {
        this.trackGroup = trackGroup;
        this.length = trackGroup.length;
        this.selected = new boolean[trackGroup.length];
    }

    /** Every track is supported: the stand-in player decodes nothing. */
    public boolean isSupported(int index) {
        return true;
    }
}
