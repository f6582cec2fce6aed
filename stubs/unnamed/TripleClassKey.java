// Stand-in for Glide's MultiClassKey (library internal): a key made of three classes.
package unnamed;

import java.util.Objects;

public final class TripleClassKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public TripleClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TripleClassKey)) {
            return false;
        }
        TripleClassKey other = (TripleClassKey) o;
        return first.equals(other.first) && second.equals(other.second) && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return (first.hashCode() * 31 + second.hashCode()) * 31 + (third != null ? third.hashCode() : 0);
    }
}
