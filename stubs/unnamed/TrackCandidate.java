// Stand-in for media3 DefaultTrackSelector.TrackInfo (library internal): one track of a group as a selection candidate.
package unnamed;

public final class TrackCandidate {
    public final int rendererIndex;
    public final int trackIndex;
    /** The renderer's format support level (RendererCapabilities, low 3 bits): 4 handled, 0 unsupported type. */
    public final int rank;

    public TrackCandidate(int rendererIndex, TrackGroupData trackGroup, int trackIndex, SelectionParams parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.rank = formatSupport & 7;
    }
}
