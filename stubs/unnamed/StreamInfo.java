// Stand-in for media3 IcyInfo (library internal): raw ICY metadata with its title and URL.
package unnamed;

public final class StreamInfo implements MetadataItem {
    public final byte[] rawMetadata;
    public final String title;
    public final String url;

    public StreamInfo(byte[] rawMetadata, String title, String url) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }
}
