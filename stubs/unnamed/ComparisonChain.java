// Stand-in for Guava ComparisonChain (library internal): compares until a difference is found.
package unnamed;

import java.util.Comparator;

public abstract class ComparisonChain {
    /** A finished chain for a non-zero result, the active chain for zero. */
    public static ComparisonChain classify(int result) {
        return result == 0 ? ActiveComparisonChain.INSTANCE : new Finished(result);
    }

    public abstract ComparisonChain compare(int left, int right);

    public abstract ComparisonChain compare(Object left, Object right, Comparator comparator);

    public abstract int result();

    /** A chain whose result is decided; later comparisons are skipped. */
    static final class Finished extends ComparisonChain {
        final int result;

        Finished(int result) {
            this.result = result < 0 ? -1 : 1;
        }

        @Override
        public ComparisonChain compare(int left, int right) {
            return this;
        }

        @Override
        public ComparisonChain compare(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public int result() {
            return result;
        }
    }
}
