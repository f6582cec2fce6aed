// Stand-in for Glide's FileDescriptorLocalUriFetcher (kind 0) and AssetFileDescriptorLocalUriFetcher (kind 1) (library internal).
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class FileDescriptorLocalUriFetcher extends LocalUriFetcher {
    public final int kind;

    public FileDescriptorLocalUriFetcher(ContentResolver contentResolver, Uri uri, int kind) {
        super(contentResolver, uri);
        this.kind = kind;
    }
}
