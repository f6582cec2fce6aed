// Stand-in for Glide's RequestBuilder and Request (library internal): fetches an image URL with OkHttp off the main thread, decodes it with BitmapFactory and sets it on an ImageView.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRequest implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ImageLoader loader;
    private final String url;
    private int width;
    private int height;
    private boolean centerCrop;
    private BitmapTransformation transformation;
    private int placeholderId;
    private Drawable placeholder;
    private int errorId;
    private ImageView view;
    private Call call;

    ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** Glide's override: the size the image is cropped to with centerCrop(). */
    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest centerCrop() {
        this.centerCrop = true;
        return this;
    }

    /** An option with no known name, in centerCrop's place: no transformation here; the view's own scale type does the fitting. */
    public ImageRequest dontTransform() {
        return this;
    }

    public ImageRequest placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public ImageRequest placeholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    public ImageRequest error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    /** There is no disk cache here, so nothing changes. */
    public ImageRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** No option of this stand-in reads it. */
    public ImageRequest set(Option option, Object value) {
        return this;
    }

    /** Applied to the decoded bitmap. */
    public ImageRequest transform(BitmapTransformation transformation, boolean required) {
        this.transformation = transformation;
        return this;
    }

    /** Replaces the view's request with this one: the placeholder now, the image or error later. */
    public void into(ImageView view) {
        this.loader.clear(view);
        this.view = view;
        ImageLoader.REQUESTS.put(view, this);
        view.setImageDrawable(this.placeholder != null ? this.placeholder
                : this.placeholderId != 0 ? this.loader.context.getDrawable(this.placeholderId) : null);
        try {
            this.call = ImageLoader.CLIENT.newCall(new Request.Builder().url(this.url).build());
        } catch (RuntimeException e) {
            finish(null);
            return;
        }
        this.call.enqueue(this);
    }

    void cancel() {
        this.view = null;
        if (this.call != null) {
            this.call.cancel();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> finish(null));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Bitmap bitmap = null;
        try (Response r = response) {
            if (r.isSuccessful()) {
                byte[] bytes = r.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (IOException e) {
            // No bitmap: the error image shows.
        }
        if (bitmap != null && this.centerCrop && this.width > 0 && this.height > 0) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, this.width, this.height);
        }
        if (bitmap != null && this.transformation != null) {
            bitmap = this.transformation.transform(bitmap, this.width, this.height);
        }
        final Bitmap result = bitmap;
        MAIN.post(() -> finish(result));
    }

    /** On the main thread: shows the bitmap, or the error image, unless the view moved on. */
    private void finish(Bitmap bitmap) {
        ImageView target = this.view;
        if (target == null || ImageLoader.REQUESTS.get(target) != this) {
            return;
        }
        ImageLoader.REQUESTS.remove(target);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        } else if (this.errorId != 0) {
            target.setImageResource(this.errorId);
        }
    }
}
