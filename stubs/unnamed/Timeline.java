// Stand-in for media3's Timeline under its second name (library internal).
package unnamed;

public class Timeline extends TimelineInfo {
}
