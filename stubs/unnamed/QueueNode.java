// Stand-in for media3 SubtitleInputBuffer (library internal): a timed buffer with flags (4 = end of stream).
package unnamed;

public class QueueNode {
    public long time;
    public int flags;

    public QueueNode(int bufferReplacementMode) {
    }

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }
}
