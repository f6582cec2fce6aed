// Stand-in for Guava RegularImmutableList (library internal): a read-only list over an array.
package unnamed;

public final class ArrayBackedList extends ReadOnlyList {
    public final Object[] array;

    public ArrayBackedList(Object[] array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        return array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
