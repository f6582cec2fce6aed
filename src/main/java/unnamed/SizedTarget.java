/*
 * Image target fixed at Integer.MIN_VALUE for width and height, which the error message names
 * Target#SIZE_ORIGINAL. It stores the request for getRequest and ignores lifecycle and drawable
 * callbacks. Only prepareDrawable can be overridden.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget implements ImageTarget {
    public final int overrideHeight;
    public final int overrideWidth;
    public ImageRequest request;

    public SizedTarget() {
        // Construction proceeds only if the validator accepts this pair; otherwise it logs through
        // ErrorLogger and throws.
        if (SizeValidator.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.overrideWidth = Integer.MIN_VALUE;
            this.overrideHeight = Integer.MIN_VALUE;
            return;
        }
        ErrorLogger.fail("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        throw null;
    }

    @Override
    public void prepareDrawable(Drawable drawable) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void removeSizeCallback(SizeCallback sizeCallback) {
    }

    @Override
    public final void requestSize(SizeCallback sizeCallback) {
        // The callback runs synchronously with the fixed size, without waiting for layout, so
        // removeSizeCallback has nothing to cancel.
        sizeCallback.onSizeReady(this.overrideWidth, this.overrideHeight);
    }

    @Override
    public final void setRequest(ImageRequest imageRequest) {
        this.request = imageRequest;
    }

    @Override
    public final void releaseDrawable(Drawable drawable) {
    }

    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void release() {
    }
}
