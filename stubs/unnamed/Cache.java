// Stand-in for several small library classes under one name (library internal): a constructor taking a capacity, and media3 CueEncoder.encode as of.
package unnamed;

public class Cache {
    public Cache(int capacity) {
    }

    /**
     * media3 CueEncoder.encode: the duration, the cue count, then each cue's text, so equal cue
     * lists encode to equal bytes.
     */
    public static byte[] of(java.util.List cues, long durationUs) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (Object cue : cues) {
                out.writeUTF(String.valueOf(cue));
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
