// Stand-in for media3 MediaLoadData (library internal): a type only.
package unnamed;

public class LoadData {
}
