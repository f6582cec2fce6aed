// Stand-in for media3's MediaMetadata (library internal): a plain holder.
package unnamed;

public class MediaDetails {
}
