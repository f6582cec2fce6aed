package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Receives bitmaps from an image callback proxy (ImageAvailableListener) on its handler's thread
 * and keeps the latest.
 */
public final class ImageCallbackHolder {
    public final Handler handler;
    public Bitmap bitmap;

    public ImageCallbackHolder(Handler handler) {
        this.handler = handler;
    }
}
