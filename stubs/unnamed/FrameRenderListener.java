// Stand-in for media3's video frame listener (library internal): first frame and dropped frames.
package unnamed;

public interface FrameRenderListener {
    void onFirstFrameRendered();

    void onFrameDropped();
}
