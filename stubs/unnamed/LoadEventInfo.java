// Stand-in for media3 LoadEventInfo (library internal): only the shared load-task id counter.
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class LoadEventInfo {
    public static final AtomicLong idSource = new AtomicLong();
}
