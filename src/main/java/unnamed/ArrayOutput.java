/*
 * Fixed-size byte array output; writing past its size throws an IOException (out of space).
 */
package unnamed;

import java.io.IOException;

public final class ArrayOutput {
    public final byte[] buffer;
    public final int limit;
    public int position;
    public OutputWriter writer;

    public ArrayOutput(int size, byte[] buffer) {
        this.limit = size;
        this.buffer = buffer;
    }

    public void write(int b) throws IOException {
        if (position >= limit) {
            throw new IOException("Out of space: position " + position + ", limit " + limit);
        }
        buffer[position++] = (byte) b;
    }

    // Negative values take ten bytes, as protobuf writes an int32 sign-extended.
    public void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        write((int) value);
    }

    public static int varintSize(long value) {
        int n = 1;
        while ((value & ~0x7FL) != 0) {
            n++;
            value >>>= 7;
        }
        return n;
    }
}
