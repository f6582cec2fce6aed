// Stand-in for a media3 constant-rate seek table (library internal): entries per second and entry count.
package unnamed;

public final class SeekTable {
    public final long rate;
    public final long count;

    public SeekTable(long rate, long count) {
        this.rate = rate;
        this.count = count;
    }
}
