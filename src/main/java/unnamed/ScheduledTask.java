package unnamed;

public final class ScheduledTask extends QueueNode implements Comparable {
    public long sequence;

    // Entries with flag 4 sort after the others; then by time, then by sequence.
    @Override
    public final int compareTo(Object obj) {
        ScheduledTask other = (ScheduledTask) obj;
        if (hasFlag(4) != other.hasFlag(4)) {
            return hasFlag(4) ? 1 : -1;
        }
        long diff = this.time - other.time;
        if (diff == 0) {
            diff = this.sequence - other.sequence;
            if (diff == 0) {
                // Zero only when flag 4, time and sequence all match.
                return 0;
            }
        }
        // Only the sign of the difference is returned, never its size.
        return diff > 0 ? 1 : -1;
    }

    public ScheduledTask(int i) {
        super(i);
    }
}
