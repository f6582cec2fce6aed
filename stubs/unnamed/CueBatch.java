// Stand-in for media3 CuesWithTiming (library internal): cues with their start time and duration.
package unnamed;

import java.util.List;

public final class CueBatch {
    public final List cues;
    public final long timeUs;
    public final long durationUs;

    public CueBatch(List cues, long timeUs, long durationUs) {
        this.cues = cues;
        this.timeUs = timeUs;
        this.durationUs = durationUs;
    }
}
