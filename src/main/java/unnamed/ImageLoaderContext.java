/*
 * Holds the image loader's shared pieces (engine, bitmap and array pools, decoder list,
 * request-option and target factories, experiments) on a wrapper around the application context.
 * The registry is built on the first getRegistry call through a memoizing supplier, and default
 * request options are created on first use.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.util.List;

public final class ImageLoaderContext extends ContextWrapper {
    public static final GenericTransitionOptions DEFAULT_TRANSITION_OPTIONS;
    public final MemoizingSupplier lazyRegistry;
    public final int level;
    public final Engine engine;
    public RequestOptions options;
    public final BitmapPool bitmapPool;
    public final RequestOptionsFactory defaultRequestOptionsFactory;
    public final BitmapPool arrayPool;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final List decoders;
    public final GlideExperiments experiments;

    static {
        // Default transition options use the no-animation factory, so images appear without a
        // transition unless a request sets one.
        final GenericTransitionOptions defaults = new GenericTransitionOptions();
        defaults.transitionFactory = NoTransition.NO_ANIMATION_FACTORY;
        DEFAULT_TRANSITION_OPTIONS = defaults;
    }

    public ImageLoaderContext(final Context context, final Engine engine, final GlideSupplier registryFactory, final BitmapPool bitmapPool, final BitmapPool arrayPool, final RequestOptionsFactory defaultRequestOptionsFactory, final List decoders, final ImageViewTargetFactory imageViewTargetFactory, final GlideExperiments experiments) {
        // Wrapping the application context keeps this long-lived object from holding an activity.
        super(context.getApplicationContext());
        this.engine = engine;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.decoders = decoders;
        this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.experiments = experiments;
        this.level = Log.INFO;
        this.lazyRegistry = new MemoizingSupplier(registryFactory);
    }

    /**
     * Synchronized so that concurrent first calls create a single options object, which is marked
     * locked before being shared.
     */
    public final synchronized RequestOptions getDefaultRequestOptions() {
        if (this.options == null) {
            final RequestOptions options = new RequestOptions();
            options.isLocked = true;
            this.options = options;
        }
        return this.options;
    }

    public final Registry getRegistry() {
        return (Registry) this.lazyRegistry.get();
    }
}
