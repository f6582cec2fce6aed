// Stand-in for media3's Metadata as onMetadata passes it (library internal): a plain holder.
package unnamed;

public class MetadataEntry {
}
