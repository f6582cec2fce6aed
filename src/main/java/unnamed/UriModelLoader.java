/*
 * Glide model loader for local Uris: handles accepts only the file, content and android.resource
 * schemes, and buildLoadData keys the load by the Uri and picks a fetcher by the factory's kind.
 */
package unnamed;

import android.net.Uri;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements ModelLoader {
    public static final Set ALLOWED_SCHEMES = DesugarCollections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "content", "android.resource")));
    public final UriLoaderFactory sourceHolder;

    public UriModelLoader(final UriLoaderFactory sourceHolder) {
        this.sourceHolder = sourceHolder;
    }

    @Override
    public final boolean handles(final Object o) {
        // The argument is cast to Uri, so other model types throw; a null scheme is simply not
        // contained in the set.
        return UriModelLoader.ALLOWED_SCHEMES.contains(((Uri) o).getScheme());
    }

    @Override
    public final LoadData buildLoadData(final Object o, final int width, final int height, final Options options) {
        final Uri uri = (Uri) o;
        final ObjectKey key = new ObjectKey(uri);
        LocalUriFetcher fetcher;
        // Kinds 2 and 3 read through file-descriptor fetchers with modes 0 and 1, and any other
        // kind streams from the content resolver.
        switch (this.sourceHolder.kind) {
            case 2: {
                fetcher = new FileDescriptorLocalUriFetcher(this.sourceHolder.contentResolver, uri, 0);
                break;
            }
            case 3: {
                fetcher = new FileDescriptorLocalUriFetcher(this.sourceHolder.contentResolver, uri, 1);
                break;
            }
            default: {
                fetcher = new StreamLocalUriFetcher(1, uri, this.sourceHolder.contentResolver);
                break;
            }
        }
        return new LoadData(key, fetcher);
    }
}
