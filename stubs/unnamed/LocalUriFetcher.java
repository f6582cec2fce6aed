// Stand-in for Glide's LocalUriFetcher (library internal): fetches a local URI through a ContentResolver.
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public abstract class LocalUriFetcher {
    public final ContentResolver contentResolver;
    public final Uri uri;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
