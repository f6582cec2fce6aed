// Stand-in for Glide's GlideSuppliers.memorize (library internal): calls the supplier once and keeps the result.
package unnamed;

public final class MemoizingSupplier {
    public final GlideSupplier supplier;
    public volatile Object value;

    public MemoizingSupplier(GlideSupplier supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                }
            }
        }
        return value;
    }
}
