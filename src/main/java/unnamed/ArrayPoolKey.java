/*
 * Key describing a pooled array by its size and class; equals and hashCode use both values, so two
 * keys for the same request compare equal, and release hands the key back to the KeyRecycler it
 * was built with so it can be reused.
 */
package unnamed;

public final class ArrayPoolKey
        implements Reusable {
    /**
     * Recycler fixed at construction; release passes this key back to it.
     */
    public final KeyRecycler pool;
    public int size;
    public Class arrayClass;

    public ArrayPoolKey(KeyRecycler keyRecycler) {
        this.pool = keyRecycler;
    }

    @Override
    public final void release() {
        this.pool.recycle(this);
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        boolean bl2;
        block4:
        {
            bl2 = object instanceof ArrayPoolKey;
            bl = false;
            if (!bl2) break block4;
            ArrayPoolKey other = (ArrayPoolKey) object;
            bl2 = bl;
            if (this.size != other.size) break block4;
            Class class_ = this.arrayClass;
            bl2 = bl;
            // Class objects are compared by identity.
            if (class_ != other.arrayClass) break block4;
            bl2 = true;
        }
        return bl2;
    }

    @Override
    public final int hashCode() {
        int n2 = this.size;
        Class class_ = this.arrayClass;
        int n3 = class_ != null ? class_.hashCode() : 0;
        // Example: size 16 with a null class gives 16 * 31 + 0 = 496.
        return n2 * 31 + n3;
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
