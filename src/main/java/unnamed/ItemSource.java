/*
 * Exposes a current ItemState and accepts offered items.
 */
package unnamed;

public interface ItemSource {
    ItemState current();

    void offer(Object item);
}
