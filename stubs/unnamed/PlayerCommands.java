// Stand-in for media3's Player.Commands (library internal): a plain holder.
package unnamed;

public class PlayerCommands {
}
