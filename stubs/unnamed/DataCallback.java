// Stand-in for Glide's DataFetcher.DataCallback (library internal).
package unnamed;

public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
