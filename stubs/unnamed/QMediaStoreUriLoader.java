// Stand-in for Glide's QMediaStoreUriLoader (library internal): keeps the File and Uri loaders it picks between; it handles MediaStore URIs and loads them through the Uri loader.
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class QMediaStoreUriLoader implements ModelLoader {
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public QMediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    /** Glide's MediaStoreUtil.isMediaStoreUri: a content URI of the "media" authority. */
    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.uriDelegate.buildLoadData(model, width, height, options);
    }
}
