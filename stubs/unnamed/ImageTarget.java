// Stand-in for Glide's Target plus LifecycleListener (library internal), with the names the app's files use.
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget {
    /** onLoadStarted */
    void prepareDrawable(Drawable placeholder);

    /** onLoadFailed */
    void releaseDrawable(Drawable errorDrawable);

    /** getSize */
    void requestSize(SizeCallback callback);

    void removeSizeCallback(SizeCallback callback);

    void setRequest(ImageRequest request);

    ImageRequest getRequest();

    /** onStart */
    void start();

    /** onStop */
    void stop();

    /** onDestroy */
    void release();
}
