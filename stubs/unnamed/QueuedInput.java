// Stand-in for media3 AsynchronousMediaCodecBufferEnqueuer.MessageParams (library internal).
package unnamed;

import android.media.MediaCodec;

/**
 * Unlike media3's MessageParams, this holder keeps no input offset.
 */
public final class QueuedInput {
    public int index;
    public int size;
    public int flags;
    public long timeUs;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
