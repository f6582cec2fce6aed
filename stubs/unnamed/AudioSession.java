// Stand-in for media3 Metadata (library internal): a list of metadata entries.
package unnamed;

public class AudioSession {
    public final MetadataItem[] entries;

    public AudioSession(MetadataItem[] entries) {
        this.entries = entries;
    }
}
