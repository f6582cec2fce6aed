// Stand-in for media3 SntpClient's loader callback (library internal): reports the time sync result.
package unnamed;

import java.io.IOException;

public class ErrorHandler {
    /** Stand-in for SntpClient.InitializationCallback. */
    public interface Listener {
        void onReady();

        void onError(IOException error);
    }

    public final Listener listener;

    public ErrorHandler(Listener listener) {
        this.listener = listener;
    }

    public void complete() {
        listener.onReady();
    }
}
