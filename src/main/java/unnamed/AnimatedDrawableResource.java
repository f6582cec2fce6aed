/*
 * Wraps an animated image drawable as a cacheable image resource: get returns the same drawable,
 * getResourceClass reports it as a plain Drawable, getSize estimates its memory and recycle halts
 * its animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawableResource
implements ImageResource {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
        this.drawable = animatedImageDrawable;
    }

    @Override
    public final int getSize() {
        // The estimate is width times height times the ARGB_8888 byte count per pixel, doubled; a
        // 10 by 20 drawable gives 200 pixels times that count times 2.
        int n = this.drawable.getIntrinsicWidth();
        n = this.drawable.getIntrinsicHeight() * n;
        return ImageUtil.bytesPerPixel(Bitmap.Config.ARGB_8888) * n * 2;
    }

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final void recycle() {
        AnimatedImageDrawable animatedImageDrawable = this.drawable;
        animatedImageDrawable.stop();
        animatedImageDrawable.clearAnimationCallbacks();
    }

    @Override
    public final Object get() {
        return this.drawable;
    }
}
