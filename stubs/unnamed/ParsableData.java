// Stand-in for media3 ParsableByteArray (library internal): bytes read big-endian from a position up to a limit.
package unnamed;

public final class ParsableData {
    public final byte[] data;
    public int position;
    public int limit;

    public ParsableData(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }
}
