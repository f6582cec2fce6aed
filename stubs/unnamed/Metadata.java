// Stand-in for media3's Metadata under a second name (library internal): a plain holder.
package unnamed;

public class Metadata {
}
