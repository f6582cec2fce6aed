// Stand-in for androidx ListUpdateCallback (library internal): a type only.
package unnamed;

public class ListUpdateCallback {
}
