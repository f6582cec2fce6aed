// Stand-in for media3's Format under its second name (library internal).
package unnamed;

public class TrackFormat extends Format {
}
