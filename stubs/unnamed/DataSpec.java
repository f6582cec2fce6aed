// Stand-in for media3 DataSpec (library internal): what a DataSource is asked to read.
package unnamed;

public class DataSpec {
}
