// Stand-in for Glide's DecodePath (library internal): nothing here decodes through it, so it keeps nothing.
package unnamed;

import java.util.List;

public final class DecodeRoute {
    public DecodeRoute(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, Object transcoder, Object listPool) {
    }
}
