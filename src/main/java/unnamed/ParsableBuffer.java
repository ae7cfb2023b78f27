/*
 * A read cursor over a byte array: data, the read position and the limit of valid bytes.
 */
package unnamed;

import java.nio.charset.Charset;

public class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer() {
        this.data = MediaUtil.EMPTY_BYTE_ARRAY;
    }

    public ParsableBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Rewinds to 0 with limit valid bytes, growing the array if it is too small. */
    public void reset(int limit) {
        resetData(limit, data.length < limit ? new byte[limit] : data);
    }

    public void resetData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public short readLittleEndianShort() {
        short value = (short) ((data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8);
        position += 2;
        return value;
    }

    public int readLittleEndianInt() {
        int value = (readLittleEndianShort() & 0xFFFF);
        return value | readLittleEndianShort() << 16;
    }

    public String readString(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }
}
