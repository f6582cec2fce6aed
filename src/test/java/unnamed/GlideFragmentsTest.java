/*
 * Checks image-loading pieces under Robolectric: pool keys, an animated resource, the decoder
 * registry, URI loaders, fetchers, a sized target and the loader context. The tests share a calls
 * list. The anonymous drawable, the data callback and the registry supplier all append to it, so
 * the assertions count on the order in which each test appends. The loader test wires loaders
 * through a MultiModelLoaderFactory lambda, and the fetcher test feeds three fetchers into one
 * callback before counting supplier calls.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.graphics.drawable.*;
import android.net.Uri;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Glide fragments: pool keys, resources, registries, loaders, fetchers and targets. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GlideFragmentsTest {
    private final List<Object> calls = new ArrayList<>();

    private static ArrayPoolKey key(KeyRecycler pool, int size, Class arrayClass) {
        ArrayPoolKey key = new ArrayPoolKey(pool);
        key.size = size;
        key.arrayClass = arrayClass;
        return key;
    }

    @Test
    public void poolKeyResourceAndRegistry() {
        KeyRecycler pool = new KeyRecycler();
        ArrayPoolKey key = key(pool, 4, int[].class);
        assertEquals(key, key(pool, 4, int[].class));
        // The hash is size times 31 plus the class hash, so with size 4 and no class it is 4 * 31
        // = 124.
        assertEquals(4 * 31 + int[].class.hashCode(), key.hashCode());
        assertEquals(124, key(pool, 4, null).hashCode());
        assertNotEquals(key, key(pool, 5, int[].class));
        assertNotEquals(key, key(pool, 4, byte[].class));
        assertNotEquals(key, "key");
        key.release();
        // Releasing a key returns it to its recycler's queue for reuse.
        assertSame(key, pool.queue.peek());

        AnimatedImageDrawable drawable = new AnimatedImageDrawable() {
            public int getIntrinsicWidth() { return 100; }
            public int getIntrinsicHeight() { return 50; }
            public void stop() { calls.add("stop"); }
            public void clearAnimationCallbacks() { calls.add("clear"); }
        };
        AnimatedDrawableResource resource = new AnimatedDrawableResource(drawable);
        // 100 × 50 pixels at 4 bytes, doubled, gives 40000.
        assertEquals(100 * 50 * 4 * 2, resource.getSize());
        assertSame(Drawable.class, resource.getResourceClass());
        resource.recycle();
        // Recycling stops the animation before clearing its callbacks.
        assertEquals(List.of("stop", "clear"), calls);

        DecoderRegistry registry = new DecoderRegistry();
        LoadRoute route = new LoadRoute(String.class, Integer.class, Long.class, List.of(), null);
        registry.register(String.class, Integer.class, Long.class, route);
        registry.register(String.class, Integer.class, Object.class, null);
        assertSame(route, registry.entries.get(new TripleClassKey(String.class, Integer.class, Long.class)));
        // Registering a null route stores the shared empty decoder in its place.
        assertSame(DecoderRegistry.EMPTY_DECODER, registry.entries.get(new TripleClassKey(String.class, Integer.class, Object.class)));
    }

    @Test
    public void loadersPickDelegatesSchemesAndFetchers() {
        Application app = RuntimeEnvironment.getApplication();
        ModelLoader fileLoader = new UriModelLoader(null), uriLoader = new UriModelLoader(null);
        // Only InputStream data is served: File models get fileLoader, Uri models get uriLoader,
        // and anything else gets null.
        MultiModelLoaderFactory multi = (model, data) -> data != InputStream.class ? null : model == File.class ? fileLoader : model == Uri.class ? uriLoader : null;
        QMediaStoreUriLoader mediaStore = (QMediaStoreUriLoader) new FileUriLoaderFactory(app, InputStream.class).build(multi);
        assertEquals(List.of(fileLoader, uriLoader, InputStream.class), List.of(mediaStore.fileDelegate, mediaStore.uriDelegate, mediaStore.dataClass));

        ContentResolver resolver = app.getContentResolver();
        UriModelLoader loader = new UriModelLoader(new UriLoaderFactory(2, resolver));
        for (String uri : new String[]{"file:///a.png", "content://media/1", "android.resource://p/1"}) {
            // file, content and android.resource schemes are handled, but http and scheme-less
            // strings are not.
            assertTrue(uri, loader.handles(Uri.parse(uri)));
        }
        assertFalse(loader.handles(Uri.parse("http://host/a.png")) || loader.handles(Uri.parse("a.png")));
        Uri uri = Uri.parse("content://media/1");
        ModelLoader.LoadData data = loader.buildLoadData(uri, 10, 10, new Options());
        assertEquals(new ObjectKey(uri), data.sourceKey);
        // The factory's integer picks the fetcher: 2 gives a descriptor fetcher of kind 0, 3 gives
        // kind 1, and 0 gives a stream fetcher.
        assertEquals(0, ((FileDescriptorLocalUriFetcher) data.fetcher).kind);
        assertEquals(1, ((FileDescriptorLocalUriFetcher) new UriModelLoader(new UriLoaderFactory(3, resolver)).buildLoadData(uri, 1, 1, null).fetcher).kind);
        LocalUriFetcher stream = new UriModelLoader(new UriLoaderFactory(0, resolver)).buildLoadData(uri, 1, 1, null).fetcher;
        assertTrue(stream instanceof StreamLocalUriFetcher);
        assertEquals(List.of(uri, resolver), List.of(stream.uri, stream.contentResolver));

        int[] size = new int[2];
        new SizedTarget() {}.requestSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        // Without an override, the target reports Integer.MIN_VALUE for both width and height.
        assertArrayEquals(new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
    }

    @Test
    public void fileFetcherAndLoaderContext() throws Exception {
        DataCallback callback = new DataCallback() {
            public void onDataReady(Object data) { calls.add(data); }
            public void onLoadFailed(Exception e) { calls.add(e); }
        };
        File file = File.createTempFile("image", ".bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ByteBufferFetcher fileLoader = new ByteBufferFetcher(file, 0);
        assertSame(ByteBuffer.class, fileLoader.getDataClass());
        // Kind 0 reads the file into a ByteBuffer, and a missing file reports an IOException
        // through onLoadFailed. Kind 1 passes the model through unchanged, and its data class is
        // the model's class.
        fileLoader.loadData(Priority.NORMAL, callback);
        new ByteBufferFetcher(new File(file.getParentFile(), "missing.bin"), 0).loadData(Priority.NORMAL, callback);
        new ByteBufferFetcher("as is", 1).loadData(Priority.NORMAL, callback);
        assertEquals(ByteBuffer.wrap(new byte[]{1, 2, 3}), calls.get(0));
        assertTrue(calls.get(1) instanceof IOException);
        assertEquals("as is", calls.get(2));
        assertSame(String.class, new ByteBufferFetcher("as is", 1).getDataClass());

        Application app = RuntimeEnvironment.getApplication();
        Registry registry = new Registry();
        ImageLoaderContext context = new ImageLoaderContext(new ContextWrapper(app), new Engine(), () -> {
            calls.add(registry);
            return registry;
        }, new BitmapPool(), new BitmapPool(), new RequestOptionsFactory(), List.of(), new ImageViewTargetFactory(), new GlideExperiments());
        assertSame(app, context.getBaseContext());
        assertSame(registry, context.getRegistry());
        assertSame(registry, context.getRegistry());
        // The three callback entries plus only one supplier call, even after two getRegistry
        // calls, show the registry is built once and reused.
        assertEquals(4, calls.size());
        RequestOptions options = context.getDefaultRequestOptions();
        // The default options come back locked and cached, so repeated calls return the same
        // object.
        assertTrue(options.isLocked);
        assertSame(options, context.getDefaultRequestOptions());
        assertSame(NoTransition.NO_ANIMATION_FACTORY, ImageLoaderContext.DEFAULT_TRANSITION_OPTIONS.transitionFactory);
        assertEquals(android.util.Log.INFO, context.level);
    }
}
