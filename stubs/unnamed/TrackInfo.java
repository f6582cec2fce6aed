// Stand-in for media3's Tracks (library internal): the current track groups.
package unnamed;

public class TrackInfo {
    /** TrackGroupInfo elements. */
    public final ReadOnlyList groups;

    public TrackInfo(ReadOnlyList groups) {
        this.groups = groups;
    }
}
