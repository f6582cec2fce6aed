// Stand-in for media3 MediaChunkIterator.EMPTY (library internal): an iterator with no chunks.
package unnamed;

import java.util.NoSuchElementException;

public final class EmptyPositionReader implements PositionReader {
    public EmptyPositionReader(int kind) {
    }

    @Override
    public long getPositionUs() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getBufferedPositionUs() {
        throw new NoSuchElementException();
    }
}
