// Stand-in for several library members under one name (library internal): media3 Loader's DONT_RETRY, SeiReader's outputs (payload), Glide ActiveResources' reference queue and cleanup.
package unnamed;

public class ReferenceCleaner {
    /** media3 Loader.DONT_RETRY: the failed load is not retried. */
    public static final LoadAction DONT_RETRY = new LoadAction();
    /** media3 SeiReader: the caption outputs (a SampleSink[]). */
    public Object payload;
    /** Glide ActiveResources: the queue that collected resources are enqueued on. */
    public final Object referenceQueue = new java.lang.ref.ReferenceQueue<Object>();
    /** Glide ActiveResources: references already drained from the queue. */
    public final java.util.List<ResourceReference> cleaned = new java.util.ArrayList<>();

    /** Glide ActiveResources.cleanupActiveReference: forgets a collected resource. */
    public synchronized void cleanup(ResourceReference reference) {
        reference.clear();
        cleaned.add(reference);
    }
}
