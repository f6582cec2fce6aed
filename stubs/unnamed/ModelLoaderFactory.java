// Stand-in for Glide's ModelLoaderFactory (library internal).
package unnamed;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
