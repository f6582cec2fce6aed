// Stand-in for Glide's ModelLoader and its LoadData (library internal).
package unnamed;

public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);

    /** Glide's ModelLoader.LoadData: the cache key and the fetcher. */
    final class LoadData {
        public final ObjectKey sourceKey;
        public final LocalUriFetcher fetcher;

        public LoadData(ObjectKey sourceKey, LocalUriFetcher fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
