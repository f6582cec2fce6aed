// Stand-in for media3's rendered-first-frame event (library internal): tells the listener on the handler.
package unnamed;

import android.view.Surface;

public class RenderedFrameEvent implements Runnable {
    public final EventHolder holder;
    public final Surface surface;
    public final long renderTimeMs;

    public RenderedFrameEvent(EventHolder holder, Surface surface, long renderTimeMs) {
        this.holder = holder;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        if (holder.listener != null) holder.listener.onRenderedFirstFrame(surface, renderTimeMs);
    }
}
