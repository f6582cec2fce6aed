// Stand-in for Glide's Options (library internal): a type only.
package unnamed;

public class Options {
}
