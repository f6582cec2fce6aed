// Stand-in for Glide's ModelLoader with its two methods (library internal).
package unnamed;

public interface h50 extends ModelLoader {
    boolean handles(Object model);

    g50 buildLoadData(Object model, int width, int height, t70 options);
}
