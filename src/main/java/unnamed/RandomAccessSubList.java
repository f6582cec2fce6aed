package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Adds only RandomAccess to SubListBase.
 */
public final class RandomAccessSubList
extends SubListBase
implements RandomAccess {
    public RandomAccessSubList(GroupedMap groupedMap, Object object, List list, SubListBase subListBase) {
        super(groupedMap, object, list, subListBase);
    }
}
