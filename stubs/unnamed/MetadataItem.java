// Stand-in for media3 Metadata.Entry (library internal).
package unnamed;

public interface MetadataItem {
}
