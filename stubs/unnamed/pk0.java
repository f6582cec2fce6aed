// Stand-in for Glide's StreamLocalUriFetcher (library internal; R8-merged, kind 1).
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class pk0 extends r2 {
    public pk0(int kind, Uri uri, ContentResolver contentResolver) {
        super(contentResolver, uri);
    }
}
