// Stand-in for Glide's GlideSuppliers.GlideSupplier of the Registry (library internal).
package unnamed;

public interface GlideSupplier {
    Registry get();
}
