// Stand-in for media3 MediaCodecInfo (library internal): a decoder and the MIME type it decodes.
package unnamed;

public final class CodecEntry {
    public final String mimeType;

    public CodecEntry(String name, String mimeType) {
        this.mimeType = mimeType;
    }

    /** True when the format's sample MIME type (or its alternative) is this codec's. */
    public boolean isFormatSupported(Format format, boolean checkPerformance) {
        return mimeType.equals(format.sampleMimeType) || mimeType.equals(CodecCatalog.getAlternativeMimeType(format));
    }
}
