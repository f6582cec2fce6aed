// Stand-in for media3 StatsDataSource (library internal): nothing reads through it here, so it keeps nothing.
package unnamed;

public final class StatsDataSource {
    public StatsDataSource(DataSource dataSource) {
    }
}
