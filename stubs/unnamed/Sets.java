// Stand-in for Guava's Sets.hashCodeImpl (library internal): a set's hash is the sum of its elements' hashes.
package unnamed;

import java.util.Set;

public final class Sets {
    public static int hashCodeImpl(Set set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }
}
