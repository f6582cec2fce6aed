// Stand-in for a Glide BitmapTransformation (library internal, obfuscated name): which one it was is unknown, so it keeps the bitmap as it is.
package unnamed;

import android.graphics.Bitmap;

public class dn0 {
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        return bitmap;
    }
}
