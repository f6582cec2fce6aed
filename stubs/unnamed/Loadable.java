// Stand-in for media3 Loader.Loadable (library internal): the work a Loader runs.
package unnamed;

public interface Loadable {
}
