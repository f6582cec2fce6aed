// Stand-in for Glide's MultiModelLoaderFactory (library internal): builds a loader for a model/data pair.
package unnamed;

public interface MultiModelLoaderFactory {
    ModelLoader build(Class modelClass, Class dataClass);
}
