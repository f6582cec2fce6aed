// Stand-in for Glide's SizeReadyCallback (library internal).
package unnamed;

public interface SizeCallback {
    void onSizeReady(int width, int height);
}
