// Stand-in for Glide's BitmapPool / ArrayPool (library internal): a type only.
package unnamed;

public class yc {
}
