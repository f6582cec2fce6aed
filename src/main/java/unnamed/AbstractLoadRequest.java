package unnamed;

public abstract class AbstractLoadRequest implements Loadable {
    public final StatsDataSource loader;
    public final DataSpec fetcher;
    public final int width;
    public final Format priority;
    public final int height;
    public final Object model;
    public final long startTime;
    public final long timeout;
    public final long serial;

    /**
     * Reads go through a StatsDataSource wrapper.
     */
    public AbstractLoadRequest(DataSource dataSource, DataSpec fetcher, int width, Format priority, int height, Object model, long startTime, long timeout) {
        this.loader = new StatsDataSource(dataSource);
        this.fetcher = fetcher;
        this.width = width;
        this.priority = priority;
        this.height = height;
        this.model = model;
        this.startTime = startTime;
        this.timeout = timeout;
        // Drawn from a shared counter, so each request gets a distinct id.
        this.serial = LoadEventInfo.idSource.getAndIncrement();
    }
}
