// Stand-in for OkHttp's internal Util.closeQuietly(Socket) (library internal).
package unnamed;

import java.net.Socket;

public final class ConnectionUtils {
    private ConnectionUtils() {}

    public static void closeQuietly(Socket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (Exception ignored) {}
    }
}
