// Stand-in for Glide's Poolable (library internal): an object handed back to its pool.
package unnamed;

public interface Reusable {
    void release();
}
