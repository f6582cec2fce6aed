/*
 * Reads position and buffered position and advances with next. EMPTY is shared.
 */
package unnamed;

public interface PositionReader {
    EmptyPositionReader EMPTY = new EmptyPositionReader(2);

    long getPositionUs();

    boolean next();

    long getBufferedPositionUs();
}
