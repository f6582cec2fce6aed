// Stand-in for media3 DefaultTrackSelector.AudioTrackInfo (library internal): playable first, then channels, then bitrate.
package unnamed;

public final class AudioTrackInfo implements Comparable {
    public final boolean isWithinRendererCapabilities;
    public final int channelCount;
    public final int bitrate;

    public AudioTrackInfo(boolean isWithinRendererCapabilities, int channelCount, int bitrate) {
        this.isWithinRendererCapabilities = isWithinRendererCapabilities;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
    }

    /**
     * Weighs only these three fields; media3 also weighs language, roles, sample rate and
     * constraints.
     */
    @Override
    public int compareTo(Object o) {
        AudioTrackInfo other = (AudioTrackInfo) o;
        return ActiveComparisonChain.INSTANCE
                .compare(isWithinRendererCapabilities ? 1 : 0, other.isWithinRendererCapabilities ? 1 : 0)
                .compare(channelCount, other.channelCount)
                .compare(bitrate, other.bitrate)
                .result();
    }
}
