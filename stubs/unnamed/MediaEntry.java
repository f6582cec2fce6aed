// Stand-in for media3's MediaItem (library internal): a plain holder.
package unnamed;

public class MediaEntry {
}
