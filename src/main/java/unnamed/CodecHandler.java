/*
 * Runs MediaCodec input work on the looper it is given, driven by message codes. Code 1 queues a
 * plain buffer, 2 queues an encrypted buffer while holding the static codec lock, 3 opens the
 * host's flush signal, and 4 applies a Bundle of parameters. Failures are not thrown; they are
 * stored in the host's pendingError.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicReference;

public final class CodecHandler extends Handler {
    public final AsyncCodecQueue host;

    public CodecHandler(AsyncCodecQueue host, Looper looper) {
        super(looper);
        this.host = host;
    }

    @Override
    public final void handleMessage(Message message) {
        AsyncCodecQueue host = this.host;
        QueuedInput params = null;
        int what = message.what;
        if (what == 1) {
            params = (QueuedInput) message.obj;
            int index = params.index;
            int size = params.size;
            long timeUs = params.timeUs;
            int flags = params.flags;
            try {
                host.codec.queueInputBuffer(index, 0, size, timeUs, flags);
            } catch (RuntimeException e) {
                AtomicReference atomicReference = host.pendingError;
                // Keeps only the first error. The loop ends when compareAndSet succeeds or when
                // another error is already held, so a later failure never replaces an earlier one.
                while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                }
            }
        } else if (what == 2) {
            params = (QueuedInput) message.obj;
            int index = params.index;
            MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
            long timeUs = params.timeUs;
            int flags = params.flags;
            try {
                // codecLock is static, so secure queuing is serialized across every
                // AsyncCodecQueue instance.
                synchronized (AsyncCodecQueue.codecLock) {
                    host.codec.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
                }
            } catch (RuntimeException e) {
                AtomicReference atomicReference = host.pendingError;
                while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                }
            }
        } else if (what == 3) {
            host.flushSignal.open();
        } else if (what != 4) {
            AtomicReference atomicReference = host.pendingError;
            IllegalStateException error = new IllegalStateException(String.valueOf(what));
            while (!atomicReference.compareAndSet(null, error) && atomicReference.get() == null) {
            }
        } else {
            Bundle params2 = (Bundle) message.obj;
            try {
                host.codec.setParameters(params2);
            } catch (RuntimeException e) {
                AtomicReference atomicReference = host.pendingError;
                while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                }
            }
        }
        // Only buffer messages set params, so flush, parameter and unknown messages recycle
        // nothing.
        if (params != null) {
            AsyncCodecQueue.recycle(params);
        }
    }
}
