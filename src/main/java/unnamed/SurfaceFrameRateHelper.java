/*
 * Sets a surface's frame rate, logging and swallowing an IllegalStateException from the platform.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;

public abstract class SurfaceFrameRateHelper {
    public static void setFrameRate(final Surface surface, final float frameRate) {
        int i;
        // A rate of 0 clears the preference with default compatibility, and any other rate is
        // declared as fixed-source content such as video.
        if (frameRate == 0.0f) {
            i = Surface.FRAME_RATE_COMPATIBILITY_DEFAULT;
        }
        else {
            i = Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        }
        try {
            surface.setFrameRate(frameRate, i);
        }
        catch (final IllegalStateException cause) {
            Log.w("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", cause);
        }
    }
}
