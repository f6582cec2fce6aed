// Stand-in for Glide's StreamLocalUriFetcher (library internal): kind is always 1.
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class StreamLocalUriFetcher extends LocalUriFetcher {
    public StreamLocalUriFetcher(int kind, Uri uri, ContentResolver contentResolver) {
        super(contentResolver, uri);
    }
}
