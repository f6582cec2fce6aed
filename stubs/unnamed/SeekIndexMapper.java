// Stand-in for a media3 seeker's time-to-index mapping (library internal).
package unnamed;

public interface SeekIndexMapper {
    long indexForTime(long timeUs);
}
