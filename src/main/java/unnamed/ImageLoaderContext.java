package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

/**
 * Context wrapper holding the image loader's engine, pools, registries and decoders.
 */
public final class ImageLoaderContext extends ContextWrapper {
    public static final gp DEFAULT_REQUEST_OPTIONS;
    public final zk lazyRegistry;
    public final int level;
    public final tz engine;
    public we0 options;
    public final yc bitmapPool;
    public final k2 decodeRegistry;
    public final yc arrayPool;
    public final al imageViewTargetFactory;
    public final List decoders;
    public final mq0 isNonNullHadItem;

    static {
        final gp defaults = new gp();
        defaults.h = y60.a;
        DEFAULT_REQUEST_OPTIONS = defaults;
    }

    public ImageLoaderContext(final Context context, final tz engine, final ni0 registryFactory, final yc bitmapPool, final yc arrayPool, final k2 decodeRegistry, final List decoders, final al imageViewTargetFactory, final mq0 loader) {
        // Wraps the application context rather than the one passed in.
        super(context.getApplicationContext());
        this.engine = engine;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.decoders = decoders;
        this.decodeRegistry = decodeRegistry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.isNonNullHadItem = loader;
        final int n = 4;
        // level is always 4 for every instance.
        this.level = n;
        this.lazyRegistry = new zk(registryFactory);
    }

    /**
     * Options are built once on first call; synchronisation makes concurrent callers share that
     * one instance.
     */
    public final synchronized we0 getEngine() {
        if (this.options == null) {
            final we0 options = new we0();
            options.v = true;
            this.options = options;
        }
        return this.options;
    }

    public final rd0 getRegistry() {
        return (rd0) this.lazyRegistry.get();
    }
}
