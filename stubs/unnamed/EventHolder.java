// Stand-in for media3 VideoRendererEventListener.EventDispatcher (library internal): posts video events.
package unnamed;

import android.os.Handler;
import android.view.Surface;

public class EventHolder {
    /** Stand-in for VideoRendererEventListener. */
    public interface Listener {
        void onRenderedFirstFrame(Surface output, long renderTimeMs);
    }

    public Handler handler;
    public Listener listener;
}
