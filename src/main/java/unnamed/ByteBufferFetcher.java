/*
 * Fetcher with two modes chosen by kind. Kind 0 reads the source File into a ByteBuffer; any other
 * kind returns the source object unchanged. The load finishes inside loadData itself, and cleanup
 * and cancel do nothing.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataFetcher {
    /**
     * 0 selects the file-to-ByteBuffer mode; any other value passes the source through.
     */
    public final int kind;
    public final Object source;

    public ByteBufferFetcher(Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    private final void close() {
    }

    private final void prepare() {
    }

    private final void reset() {
    }

    private final void release() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            default:
                // In pass-through mode the data class is the runtime class of source, so source
                // must not be null.
                return this.source.getClass();
        }
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        switch (this.kind) {
            case 0:
                try {
                    // In this mode source must be a File; the buffer goes to the callback on the
                    // calling thread.
                    callback.onDataReady(ByteBufferUtil.fromFile((File) this.source));
                    return;
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    callback.onLoadFailed(e);
                    return;
                }
            default:
                callback.onDataReady(this.source);
                return;
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final int getDataSource() {
        // Both modes report the same data source code, 1.
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }
}
