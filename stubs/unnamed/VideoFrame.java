// Stand-in for a media3 value object passed to onVideoFrameRendered (library internal): a plain holder.
package unnamed;

public class VideoFrame {
}
