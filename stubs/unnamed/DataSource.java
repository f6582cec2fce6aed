// Stand-in for media3 DataSource (library internal): a source of media bytes.
package unnamed;

public interface DataSource {
}
