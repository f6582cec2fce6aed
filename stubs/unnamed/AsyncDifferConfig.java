// Stand-in for androidx AsyncDifferConfig (library internal): a type only.
package unnamed;

public class AsyncDifferConfig {
}
