// Stand-in for an androidx AsyncListDiffer listener slot (library internal).
package unnamed;

public final class ListenerEntry {
    public final ListenerCallback listener;

    public ListenerEntry(ListenerCallback listener) {
        this.listener = listener;
    }
}
