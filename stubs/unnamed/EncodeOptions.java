// Stand-in for Glide's Options (library internal): no options are read.
package unnamed;

public class EncodeOptions {
}
