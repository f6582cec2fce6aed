// Stand-in for media3 Metadata (library internal): a list of metadata entries.
package unnamed;

public class Metadata {
    public final MetadataItem[] entries;

    public Metadata(MetadataItem[] entries) {
        this.entries = entries;
    }
}
