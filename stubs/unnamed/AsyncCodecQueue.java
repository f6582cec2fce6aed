// Stand-in for media3 AsynchronousMediaCodecBufferEnqueuer (library internal): the state CodecHandler uses.
package unnamed;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecQueue {
    public static final Object codecLock = new Object();
    /** Spare QueuedInputs, so queuing input does not allocate. */
    public static final ArrayDeque<QueuedInput> spareInputs = new ArrayDeque<>();
    public final MediaCodec codec;
    public final AtomicReference pendingError = new AtomicReference();
    public final ConditionVariable flushSignal = new ConditionVariable();

    public AsyncCodecQueue(MediaCodec codec) {
        this.codec = codec;
    }

    public static void recycle(QueuedInput input) {
        synchronized (spareInputs) {
            spareInputs.add(input);
        }
    }
}
