// Stand-in for Glide's UriLoader factory (library internal): h picks the fetcher kind, i is the resolver.
package unnamed;

import android.content.ContentResolver;

public final class mm0 {
    public final int h;
    public final ContentResolver i;

    public mm0(int h, ContentResolver i) {
        this.h = h;
        this.i = i;
    }
}
