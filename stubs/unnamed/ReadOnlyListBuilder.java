// Stand-in for Guava ImmutableList.Builder (library internal).
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class ReadOnlyListBuilder {
    public final ArrayList contents = new ArrayList();

    public ReadOnlyListBuilder add(Object element) {
        contents.add(Objects.requireNonNull(element));
        return this;
    }

    public ArrayBackedList build() {
        return new ArrayBackedList(contents.toArray());
    }
}
