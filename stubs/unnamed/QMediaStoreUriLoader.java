// Stand-in for Glide's QMediaStoreUriLoader (library internal): keeps the File and Uri loaders it picks between and hands the loader calls to the Uri loader.
package unnamed;

import android.content.Context;

public final class QMediaStoreUriLoader implements ModelLoader {
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public QMediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    @Override
    public boolean handles(Object model) {
        return this.uriDelegate.handles(model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.uriDelegate.buildLoadData(model, width, height, options);
    }
}
