// Stand-in for media3 Loader.Loadable (library internal): a unit of work a loader runs.
package unnamed;

import java.io.IOException;

public interface Loadable {
    void cancelLoad();

    void load() throws IOException;
}
