// Stand-in for Glide's Resource interface (library internal).
package unnamed;

public interface ImageResource {
    int getSize();

    Class getResourceClass();

    void recycle();

    Object get();
}
