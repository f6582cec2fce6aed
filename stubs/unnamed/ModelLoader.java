// Stand-in for Glide's ModelLoader (library internal).
package unnamed;

public interface ModelLoader {
}
