// Stand-in for a library holder sorted by its entry's index (library internal, library unclear).
package unnamed;

public final class IndexedHolder {
    public final Entry entry;

    public IndexedHolder(Entry entry) {
        this.entry = entry;
    }

    public static final class Entry {
        public final int index;

        public Entry(int index) {
            this.index = index;
        }
    }
}
