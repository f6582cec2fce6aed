// Stand-in for androidx ListUpdateCallback / AsyncDifferConfig (library internal): a type only.
package unnamed;

public class Loader {
}
