// Stand-in for Glide's Util.getBytesPerPixel (library internal).
package unnamed;

import android.graphics.Bitmap;

public final class ImageUtil {
    public static int bytesPerPixel(Bitmap.Config config) {
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }
}
