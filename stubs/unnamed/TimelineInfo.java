// Stand-in for media3's Timeline (library internal): a plain holder.
package unnamed;

public class TimelineInfo {
}
