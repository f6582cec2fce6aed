/*
 * Turns a raw metadata block into Metadata holding one StreamInfo. The bytes are decoded as text
 * and scanned for key='value'; pairs. The values of the keys streamtitle and streamurl, matched
 * without regard to ASCII case, are passed on together with a copy of the raw bytes. When the text
 * cannot be decoded, the StreamInfo carries the bytes with a null title and URL.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser
        extends MetadataParser {
    /**
     * Lazy groups with DOTALL: each value ends at the first "';" after it and may span line
     * breaks, so "StreamTitle='A - B';StreamUrl='x';" yields two pairs.
     */
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    /**
     * Both decoders are fields and are reset after every use, so each parse starts from a fresh
     * decoder state.
     */
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

    @Override
    public final Metadata parse(DecoderInput decoderInput, ByteBuffer byteBuffer) {
        String string2;

        // Decode as UTF-8, falling back to ISO-8859-1; null when neither works.
        block5:
        {
            CharsetDecoder charsetDecoder = this.latin1Decoder;
            CharsetDecoder charsetDecoder2 = this.utf8Decoder;
            try {
                string2 = charsetDecoder2.decode(byteBuffer).toString();
            } catch (CharacterCodingException characterCodingException) {
                charsetDecoder2.reset();
                ((Buffer) byteBuffer).rewind();
                try {
                    string2 = charsetDecoder.decode(byteBuffer).toString();
                } catch (CharacterCodingException characterCodingException2) {
                    string2 = null;
                    break block5;
                } finally {
                    charsetDecoder.reset();
                    ((Buffer) byteBuffer).rewind();
                }
            } finally {
                // This finally runs on every path, leaving the buffer at position 0 so the copy
                // below reads it from the start.
                charsetDecoder2.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // Copies every byte up to the limit, not only those after an earlier position.
        byte[] byArray = new byte[byteBuffer.limit()];
        byteBuffer.get(byArray);
        if (string2 == null) {
            return new Metadata(new MetadataItem[]{new StreamInfo(byArray, null, null)});
        }
        Matcher matcher = METADATA_PATTERN.matcher(string2);
        String string3 = null;
        String string4 = null;

        // Each search begins where the last match ended; when a key repeats, the later value wins.
        for (int n = 0; matcher.find(n); n = matcher.end()) {
            String string5 = matcher.group(1);
            String string = matcher.group(2);
            if (string5 == null) continue;
            String string6 = ResourceLock.toLowerAscii(string5);
            if (!string6.equals("streamurl")) {
                if (string6.equals("streamtitle")) {
                    string4 = string;
                }
            } else {
                string3 = string;
            }
        }
        // The title is passed before the URL.
        return new Metadata(new MetadataItem[]{new StreamInfo(byArray, string4, string3)});
    }
}
