// Stand-in for Glide's ObjectKey (library internal): a key equal when its objects are equal.
package unnamed;

public final class c70 {
    public final Object object;

    public c70(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c70 && object.equals(((c70) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
