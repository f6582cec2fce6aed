// Stand-in for media3's PlaybackParameters (library internal): a plain holder.
package unnamed;

public class PlaybackSettings {
}
