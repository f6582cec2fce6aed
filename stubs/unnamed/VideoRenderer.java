// Stand-in for media3 MediaCodecVideoRenderer (library internal): output surface and frame counters.
package unnamed;

import android.view.Surface;

public class VideoRenderer {
    public Surface outputSurface;
    public final EventHolder eventHolder = new EventHolder();
    public boolean renderedFirstFrame;
    public int droppedFrames;
    public int skippedFrames;

    public void updateDroppedCounters(int skipped, int dropped) {
        skippedFrames += skipped;
        droppedFrames += dropped;
    }
}
