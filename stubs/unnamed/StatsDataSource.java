// Stand-in for media3 StatsDataSource (library internal): wraps a DataSource to count what it reads.
package unnamed;

public final class StatsDataSource {
    public final DataSource dataSource;

    public StatsDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
