/*
 * Base for a loadable request that records the data spec, track format, selection reason and data,
 * and the media time span it covers. Each instance is numbered from a shared counter when it is
 * constructed.
 */
package unnamed;

public abstract class AbstractLoadRequest implements Loadable {
    public final StatsDataSource dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long serial;

    public AbstractLoadRequest(DataSource dataSource, DataSpec dataSpec, int type, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        // Reads go through a StatsDataSource wrapped around the given source, not through the raw
        // source.
        this.dataSource = new StatsDataSource(dataSource);
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Takes the current value of the shared LoadEventInfo.idSource counter and advances it, so
        // requests are numbered in creation order.
        this.serial = LoadEventInfo.idSource.getAndIncrement();
    }
}
