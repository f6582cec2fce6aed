// Stand-in for media3's TrackSelectionParameters (library internal): disabled track types and track overrides.
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SelectionParams {
    /** Track types (1 audio, 2 video, 3 text) with no track selected. */
    public final Set<Integer> disabledTypes = new HashSet<>();
    /** The chosen track index per group (media3's TrackSelectionOverride). */
    public final Map<TrackGroupData, Integer> overrides = new HashMap<>();

    public void clearOverridesOfType(int type) {
        this.overrides.keySet().removeIf(group -> group.type == type);
    }
}
