// Stand-in for Guava ComparisonChain.ACTIVE (library internal): the chain while everything so far is equal.
package unnamed;

import java.util.Comparator;

public final class ActiveComparisonChain extends ComparisonChain {
    public static final ActiveComparisonChain INSTANCE = new ActiveComparisonChain();

    @Override
    public ComparisonChain compare(int left, int right) {
        return classify(Integer.compare(left, right));
    }

    @Override
    public ComparisonChain compare(Object left, Object right, Comparator comparator) {
        return classify(comparator.compare(left, right));
    }

    @Override
    public int result() {
        return 0;
    }
}
