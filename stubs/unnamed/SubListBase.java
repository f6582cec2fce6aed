// Stand-in for Guava's AbstractMapBasedMultimap.WrappedList (library internal): a list view over delegate.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public class SubListBase extends AbstractList {
    public final List delegate;

    /**
     * Ignores map, key and ancestor; unlike Guava, edits never update the owning map.
     */
    public SubListBase(GroupedMap map, Object key, List delegate, SubListBase ancestor) {
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object set(int index, Object element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        delegate.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return delegate.remove(index);
    }
}
