// Stand-in for media3 MediaCodecUtil.getAlternativeCodecMimeType (library internal).
package unnamed;

public final class CodecCatalog {
    /** E-AC3 JOC can be decoded by a plain E-AC3 decoder; other formats have no alternative. */
    public static String getAlternativeMimeType(Format format) {
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        return null;
    }
}
