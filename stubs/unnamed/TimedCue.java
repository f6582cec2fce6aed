// Stand-in for media3 SubtitleExtractor.Sample (library internal): encoded cues at a time.
package unnamed;

public final class TimedCue {
    public final long timeUs;
    public final byte[] data;

    public TimedCue(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
