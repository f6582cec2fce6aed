// Stand-in for Glide's RequestManager (library internal): starts image requests and clears them from views.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

public class ImageLoader {
    static final OkHttpClient CLIENT = new OkHttpClient();
    /** The request each view is showing or loading; touched on the main thread only. */
    static final Map<View, ImageRequest> REQUESTS = new WeakHashMap<>();

    public final Context context;
    /** Glide's Lifecycle; here requests follow no lifecycle, so it is the context. */
    public final Object lifecycle;

    public ImageLoader(Context context) {
        this.context = context;
        this.lifecycle = context;
    }

    /** Glide's addSelfToLifecycle: nothing to register here. */
    public void attach() {
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /** Cancels the view's request, if any, and clears its image. */
    public void clear(View view) {
        ImageRequest request = REQUESTS.remove(view);
        if (request != null) {
            request.cancel();
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }
}
