// Stand-in for media3 ReorderingSeiMessageQueue.SeiConsumer (library internal).
package unnamed;

public interface SeiConsumer {
    void consume(long presentationTimeUs, ParsableData seiBuffer);
}
