// Stand-in for Guava Ordering (library internal): a comparator that can be reversed.
package unnamed;

import java.util.Comparator;

public class Ordering implements Comparator {
    public final Comparator comparator;

    public Ordering(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object left, Object right) {
        return comparator.compare(left, right);
    }

    public Ordering reverse() {
        return new Ordering((left, right) -> comparator.compare(right, left));
    }
}
