// Stand-in for Glide's Registry (library internal): a type only.
package unnamed;

public class Registry {
}
