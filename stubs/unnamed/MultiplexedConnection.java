// Stand-in for OkHttp's Http2Connection (library internal): its frame writer and failConnection.
package unnamed;

import java.io.IOException;

public class MultiplexedConnection {
    /** Stand-in for Http2Writer: writes PING frames; once closed it throws, as Http2Writer does. */
    public static class FrameWriter {
        public boolean closed;
        public int pingsWritten;

        public void ping(int payload1, int payload2, boolean ack) throws IOException {
            if (closed) throw new IOException("closed");
            pingsWritten++;
        }
    }

    public final FrameWriter frameWriter = new FrameWriter();
    public boolean failed;

    /** Closes the connection with the two error codes after a write failure. */
    public void fail(int connectionCode, int streamCode, IOException cause) {
        failed = true;
    }
}
