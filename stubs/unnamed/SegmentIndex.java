// Stand-in for media3 DASH DashSegmentIndex (library internal): where each media segment is.
package unnamed;

public interface SegmentIndex {
    long timeOf(long segmentNum);

    long indexOf(long timeUs, long periodDurationUs);

    long durationOf(long segmentNum, long periodDurationUs);

    long firstAvailableIndex(long periodDurationUs, long nowUnixTimeUs);

    long nextAvailableTime(long periodDurationUs, long nowUnixTimeUs);

    SegmentLocation locationOf(long segmentNum);

    boolean isExplicit();

    long firstIndex();

    long countOf(long periodDurationUs);

    long availableCount(long periodDurationUs, long nowUnixTimeUs);
}
