// Stand-in for media3 SubtitleExtractor's sample state (library internal): stored cues, the seek time, and the output.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CueTimeline {
    /** Every encoded cue, in arrival order. */
    public final List entries = new ArrayList();
    /** Cues before this time are stored but not output; C.TIME_UNSET outputs all. */
    public long startUs = PlayerBuilder.TIME_UNSET;
    /** The cues written to the track output. */
    public final List output = new ArrayList();

    public void emit(TimedCue cue) {
        output.add(cue);
    }
}
