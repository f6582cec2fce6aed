// Stand-in for media3 SimpleMetadataDecoder (library internal), also holding Guava CollectPreconditions.checkNonnegative.
package unnamed;

import java.nio.ByteBuffer;

public abstract class MetadataParser {
    /** Decodes one metadata buffer; input is the buffer's holder. */
    public abstract Metadata parse(DecoderInput input, ByteBuffer buffer);

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
