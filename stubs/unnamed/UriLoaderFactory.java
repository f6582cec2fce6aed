// Stand-in for Glide's UriLoader factories (library internal): kind picks the fetcher, contentResolver reads the URI.
package unnamed;

import android.content.ContentResolver;

public final class UriLoaderFactory {
    public final int kind;
    public final ContentResolver contentResolver;

    public UriLoaderFactory(int kind, ContentResolver contentResolver) {
        this.kind = kind;
        this.contentResolver = contentResolver;
    }
}
