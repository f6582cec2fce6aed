// Stand-in for OkHttp's named thread factory (library internal): a ThreadFactory type only.
package unnamed;

import java.util.concurrent.ThreadFactory;

public interface WorkerThreadFactory extends ThreadFactory {
}
