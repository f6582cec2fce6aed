// Stand-in for OkHttp's RealConnection (library internal): the fields the pool cleanup reads.
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class PooledConnection {
    public long idleAtNanos = Long.MAX_VALUE;
    public final List calls = new ArrayList<>();
    public boolean noNewUses;
    public Socket socket;
}
