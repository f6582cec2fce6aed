// Stand-in for media3's Player.PositionInfo (library internal): a plain holder.
package unnamed;

public class PositionInfo {
}
