// Stand-in for media3 DefaultTrackSelector.TextTrackInfo (library internal): playable first, then by match score.
package unnamed;

public final class SelectableTrack implements Comparable {
    public final boolean isWithinRendererCapabilities;
    public final int score;

    public SelectableTrack(boolean isWithinRendererCapabilities, int score) {
        this.isWithinRendererCapabilities = isWithinRendererCapabilities;
        this.score = score;
    }

    @Override
    public int compareTo(Object o) {
        SelectableTrack other = (SelectableTrack) o;
        int result = Boolean.compare(isWithinRendererCapabilities, other.isWithinRendererCapabilities);
        // Ranks by capability, then one score; media3's TextTrackInfo compares several more
        // fields.
        return result != 0 ? result : Integer.compare(score, other.score);
    }
}
