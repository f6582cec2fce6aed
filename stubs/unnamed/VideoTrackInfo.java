// Stand-in for media3 DefaultTrackSelector.VideoTrackInfo (library internal).
package unnamed;

public final class VideoTrackInfo {
    public final boolean isWithinMinConstraints;
    public final boolean isWithinRendererCapabilities;
    public final int pixelCount;
    public final int bitrate;

    public VideoTrackInfo(boolean isWithinMinConstraints, boolean isWithinRendererCapabilities, int pixelCount, int bitrate) {
        this.isWithinMinConstraints = isWithinMinConstraints;
        this.isWithinRendererCapabilities = isWithinRendererCapabilities;
        this.pixelCount = pixelCount;
        this.bitrate = bitrate;
    }

    /** Tracks the renderer can play first, then those within the minimum constraints (false sorts first). */
    public static int compareNonQualityPreferences(VideoTrackInfo info1, VideoTrackInfo info2) {
        // Compares only these two keys, whereas media3 also weighs further track properties such
        // as role flags and frame rate.
        int result = Boolean.compare(info1.isWithinRendererCapabilities, info2.isWithinRendererCapabilities);
        if (result == 0) {
            result = Boolean.compare(info1.isWithinMinConstraints && info1.isWithinRendererCapabilities,
                    info2.isWithinMinConstraints && info2.isWithinRendererCapabilities);
        }
        return result;
    }
}
