/*
 * Handles calls on a reflection proxy. A call named onImageAvailable casts its second argument to
 * a Bitmap and posts an ImageAvailableTask for the holder and bitmap to the holder's handler, so
 * the work runs on that handler's thread. Every call returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ImageAvailableListener implements InvocationHandler {
    public final ImageCallbackHolder target;

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("onImageAvailable")) {
            Bitmap bitmap = (Bitmap) args[1];
            ImageCallbackHolder imageCallbackHolder = this.target;
            imageCallbackHolder.handler.post(new ImageAvailableTask(imageCallbackHolder, bitmap, 18));
        }
        return null;
    }

    public ImageAvailableListener(ImageCallbackHolder imageCallbackHolder) {
        this.target = imageCallbackHolder;
    }
}
