// Stand-in for Glide's RequestOptionsFactory (library internal): a type only.
package unnamed;

public class RequestOptionsFactory {
}
