// Stand-in for Glide's LoadPath (library internal): nothing here loads through it, so it keeps nothing.
package unnamed;

import java.util.List;

public final class LoadRoute {
    public LoadRoute(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Object listPool) {
    }
}
