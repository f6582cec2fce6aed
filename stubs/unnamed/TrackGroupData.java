// Stand-in for media3's TrackGroup (library internal): tracks of one type that carry the same content.
package unnamed;

public class TrackGroupData {
    public final int length;
    /** 1 audio, 2 video, 3 text. */
    public final int type;
    public final Format[] formats;

    public TrackGroupData(int type, Format... formats) {
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }
}
