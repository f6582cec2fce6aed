package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads images from local URIs only, picking the fetcher from the source holder.
 */
public final class UriModelLoader implements h50 {
    public static final Set ALLOWED_SCHEMES = DesugarCollections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "content", "android.resource")));
    public final mm0 sourceHolder;

    public UriModelLoader(final mm0 sourceHolder) {
        this.sourceHolder = sourceHolder;
    }

    @Override
    public final boolean handles(final Object o) {
        // A URI with no scheme gives null, which is not in the set, so it is not handled.
        return UriModelLoader.ALLOWED_SCHEMES.contains(((Uri) o).getScheme());
    }

    @Override
    public final g50 buildLoadData(final Object o, final int width, final int height, final t70 options) {
        final Uri uri = (Uri) o;
        final c70 key = new c70(uri);
        final mm0 sourceHolder = this.sourceHolder;
        r2 fetcher;
        // Modes 2 and 3 build the same fetcher type with a different last argument; every other
        // mode uses the third kind.
        switch (sourceHolder.h) {
            case 2: {
                final ContentResolver resolver = sourceHolder.i;
                fetcher = new q2(resolver, uri, 0);
                break;
            }
            case 3: {
                final ContentResolver resolver = sourceHolder.i;
                fetcher = new q2(resolver, uri, 1);
                break;
            }
            default: {
                final ContentResolver resolver = sourceHolder.i;
                fetcher = new pk0(1, uri, resolver);
                break;
            }
        }
        return new g50(key, fetcher);
    }
}
