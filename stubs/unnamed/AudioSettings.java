// Stand-in for media3's AudioAttributes (library internal): the player's audio attributes, as a plain holder.
package unnamed;

public class AudioSettings {
}
