// Stand-in for a library item sorted by order, then key (library internal, library unclear).
package unnamed;

public final class KeyedItem {
    public final int order;
    public final String key;

    public KeyedItem(int order, String key) {
        this.order = order;
        this.key = key;
    }
}
