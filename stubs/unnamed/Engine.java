// Stand-in for Glide's Engine (library internal): a type only.
package unnamed;

public class Engine {
}
