// Stand-in for media3 Loader.Callback (library internal): the outcome of one load.
package unnamed;

import java.io.IOException;

public interface LoadCallback {
    void onLoadCanceled(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    void onLoadCompleted(LoadTask task, long elapsedRealtimeMs, long loadDurationMs);

    LoadAction onLoadError(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
