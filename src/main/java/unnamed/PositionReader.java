package unnamed;

public interface PositionReader {
    /**
     * A single shared instance, created once for the interface.
     */
    EmptyStub NONE = new EmptyStub(2);

    long getPositionUs();

    boolean next();

    long getBufferedPositionUs();
}
