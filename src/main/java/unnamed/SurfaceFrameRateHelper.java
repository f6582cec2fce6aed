package unnamed;

import android.view.Surface;

public abstract class SurfaceFrameRateHelper {
    /**
     * Zero rate means no preference and uses the default compatibility; any other rate is marked
     * fixed-source.
     */
    public static void setFrameRate(final Surface surface, final float frameRate) {
        int i;
        if (frameRate == 0.0f) {
            i = 0;
        }
        else {
            i = 1;
        }
        try {
            surface.setFrameRate(frameRate, i);
        }
        catch (final IllegalStateException cause) {
            iw.n("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", (Throwable) cause);
        }
    }
}
