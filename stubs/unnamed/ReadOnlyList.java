// Stand-in for Guava ImmutableList (library internal): a list whose mutators throw.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ReadOnlyList extends AbstractList implements RandomAccess {
    public static ReadOnlyListBuilder builder() {
        return new ReadOnlyListBuilder();
    }

    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
