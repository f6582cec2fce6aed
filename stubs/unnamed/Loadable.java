// Stand-in for media3 Loader.Loadable (library internal): a type only.
package unnamed;

public interface Loadable {
}
