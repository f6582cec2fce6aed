// Stand-in for media3's AudioAttributes under its second name (library internal).
package unnamed;

public class AudioAttributes2 extends AudioSettings {
}
