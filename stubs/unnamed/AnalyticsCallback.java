// Stand-in for media3 AnalyticsListener (library internal): the three events its callers send.
package unnamed;

public interface AnalyticsCallback {
    void onCountersUpdated(CounterSnapshot counters);

    void onMediaInfoChanged(MediaInfo mediaInfo);

    void onLoadEvent(LoadData loadData);
}
