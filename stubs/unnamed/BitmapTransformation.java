// Stand-in for Glide's BitmapTransformation (library internal): which transformation the app asks for is not known, so it keeps the bitmap as it is.
package unnamed;

import android.graphics.Bitmap;

public class BitmapTransformation {
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        return bitmap;
    }
}
