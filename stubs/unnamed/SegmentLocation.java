// Stand-in for media3 DASH RangedUri (library internal): a byte range of a uri.
package unnamed;

public class SegmentLocation {
    public final String uri;
    public final long start;
    public final long length;

    public SegmentLocation(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
