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
        assertEquals(4 * 31 + int[].class.hashCode(), key.hashCode());
        assertEquals(124, key(pool, 4, null).hashCode());
        assertNotEquals(key, key(pool, 5, int[].class));
        assertNotEquals(key, key(pool, 4, byte[].class));
        assertNotEquals(key, "key");
        key.release();
        assertSame(key, pool.queue.peek());

        AnimatedImageDrawable drawable = new AnimatedImageDrawable() {
            public int getIntrinsicWidth() { return 100; }
            public int getIntrinsicHeight() { return 50; }
            public void stop() { calls.add("stop"); }
            public void clearAnimationCallbacks() { calls.add("clear"); }
        };
        AnimatedDrawableResource resource = new AnimatedDrawableResource(drawable);
        assertEquals(100 * 50 * 4 * 2, resource.getSize());
        assertSame(Drawable.class, resource.getResourceClass());
        resource.recycle();
        assertEquals(List.of("stop", "clear"), calls);

        DecoderRegistry registry = new DecoderRegistry();
        LoadRoute route = new LoadRoute(String.class, Integer.class, Long.class, List.of(), null);
        registry.register(String.class, Integer.class, Long.class, route);
        registry.register(String.class, Integer.class, Object.class, null);
        assertSame(route, registry.entries.get(new TripleClassKey(String.class, Integer.class, Long.class)));
        assertSame(DecoderRegistry.EMPTY_DECODER, registry.entries.get(new TripleClassKey(String.class, Integer.class, Object.class)));
    }

    @Test
    public void loadersPickDelegatesSchemesAndFetchers() {
        Application app = RuntimeEnvironment.getApplication();
        ModelLoader fileLoader = new ModelLoader() {}, uriLoader = new ModelLoader() {};
        MultiModelLoaderFactory multi = (model, data) -> data != InputStream.class ? null : model == File.class ? fileLoader : model == Uri.class ? uriLoader : null;
        QMediaStoreUriLoader mediaStore = (QMediaStoreUriLoader) new FileUriLoaderFactory(app, InputStream.class).build(multi);
        assertEquals(List.of(fileLoader, uriLoader, InputStream.class), List.of(mediaStore.fileDelegate, mediaStore.uriDelegate, mediaStore.dataClass));

        ContentResolver resolver = app.getContentResolver();
        UriModelLoader loader = new UriModelLoader(new mm0(2, resolver));
        for (String uri : new String[]{"file:///a.png", "content://media/1", "android.resource://p/1"}) {
            assertTrue(uri, loader.handles(Uri.parse(uri)));
        }
        assertFalse(loader.handles(Uri.parse("http://host/a.png")) || loader.handles(Uri.parse("a.png")));
        Uri uri = Uri.parse("content://media/1");
        g50 data = loader.buildLoadData(uri, 10, 10, new t70());
        assertEquals(new c70(uri), data.sourceKey);
        assertEquals(0, ((q2) data.fetcher).kind);
        assertEquals(1, ((q2) new UriModelLoader(new mm0(3, resolver)).buildLoadData(uri, 1, 1, null).fetcher).kind);
        r2 stream = new UriModelLoader(new mm0(0, resolver)).buildLoadData(uri, 1, 1, null).fetcher;
        assertTrue(stream instanceof pk0);
        assertEquals(List.of(uri, resolver), List.of(stream.uri, stream.contentResolver));

        int[] size = new int[2];
        new SizedTarget() {}.requestSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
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
        fileLoader.loadData(Priority.NORMAL, callback);
        new ByteBufferFetcher(new File(file.getParentFile(), "missing.bin"), 0).loadData(Priority.NORMAL, callback);
        new ByteBufferFetcher("as is", 1).loadData(Priority.NORMAL, callback);
        assertEquals(ByteBuffer.wrap(new byte[]{1, 2, 3}), calls.get(0));
        assertTrue(calls.get(1) instanceof IOException);
        assertEquals("as is", calls.get(2));
        assertSame(String.class, new ByteBufferFetcher("as is", 1).getDataClass());

        Application app = RuntimeEnvironment.getApplication();
        rd0 registry = new rd0();
        ImageLoaderContext context = new ImageLoaderContext(new ContextWrapper(app), new tz(), () -> {
            calls.add(registry);
            return registry;
        }, new yc(), new yc(), new k2(), List.of(), new al(), new mq0());
        assertSame(app, context.getBaseContext());
        assertSame(registry, context.getRegistry());
        assertSame(registry, context.getRegistry());
        assertEquals(4, calls.size());
        we0 options = context.getEngine();
        assertTrue(options.v);
        assertSame(options, context.getEngine());
        assertSame(y60.a, ImageLoaderContext.DEFAULT_REQUEST_OPTIONS.h);
    }
}
