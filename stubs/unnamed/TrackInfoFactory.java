// Stand-in for media3 DefaultTrackSelector.TrackInfo.Factory (library internal).
package unnamed;

import java.util.List;

public interface TrackInfoFactory {
    List create(int rendererIndex, TrackGroupData trackGroup, int[] formatSupports);
}
