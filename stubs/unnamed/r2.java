// Stand-in for Glide's LocalUriFetcher (library internal): fetches a local URI through a ContentResolver.
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public abstract class r2 {
    public final ContentResolver contentResolver;
    public final Uri uri;

    public r2(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
