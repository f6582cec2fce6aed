// Stand-in for media3's Format (library internal): the properties of one track.
package unnamed;

public class Format {
    public int bitrate;
    public int height;
    public int channelCount;
    /** 1 (C.SELECTION_FLAG_DEFAULT) when the track is chosen by default. */
    public int selectionFlags;
    public String label;
    public String language;
    public String sampleMimeType;
}
