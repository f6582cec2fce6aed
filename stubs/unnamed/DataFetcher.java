// Stand-in for Glide's DataFetcher (library internal); getDataSource is an int here (1 = LOCAL).
package unnamed;

public interface DataFetcher {
    Class getDataClass();

    void cleanup();

    void loadData(Priority priority, DataCallback callback);

    void cancel();

    int getDataSource();
}
