// Stand-in for Glide's ModelLoader.LoadData (library internal): the cache key and the fetcher.
package unnamed;

public final class g50 {
    public final c70 sourceKey;
    public final r2 fetcher;

    public g50(c70 sourceKey, r2 fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
