// Stand-in for OkHttp's Route (library internal): the address, proxy and socket address of a connection.
package unnamed;

import java.net.InetSocketAddress;

public class Session {
    public final InetSocketAddress socketAddress;

    public Session(InetSocketAddress socketAddress) {
        this.socketAddress = socketAddress;
    }
}
