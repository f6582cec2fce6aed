/*
 * Iterates an IndexedMapView by position. It returns keys for kind 0 and values for any other
 * kind, and lets each returned element be removed once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {

    public int kind;
    public IndexedMapView source;
    public int size;
    public int index;
    public boolean canRemove;

    public IndexedIterator(IndexedMapView map, int kind) {
        // size is read once from count, so it stays in step with the map only through removals
        // made by this iterator.
        this(map.count);
        this.kind = kind;
        this.source = map;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element;
        switch (this.kind) {
            case 0:
                element = this.source.keyAt(this.index);
                break;
            default:
                element = this.source.valueAt(this.index);
                break;
        }
        this.index++;
        this.canRemove = true;
        return element;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Steps index back to the removed position and shrinks size by one. Calling remove
            // before next, or twice in a row, goes to Checks.failIllegalState.
            int i = this.index - 1;
            this.index = i;
            this.source.removeAt(i);
            this.size--;
            this.canRemove = false;
            return;
        }
        Checks.failIllegalState();
    }

    public IndexedIterator(int size) {
        this.size = size;
    }
}
