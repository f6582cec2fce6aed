// Stand-in for Glide's FileDescriptor (kind 0) and AssetFileDescriptor (kind 1) LocalUriFetchers (library internal).
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class q2 extends r2 {
    public final int kind;

    public q2(ContentResolver contentResolver, Uri uri, int kind) {
        super(contentResolver, uri);
        this.kind = kind;
    }
}
