/*
 * Byte array read by index, as the keystream cipher's input and output.
 */
package unnamed;

public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSequence wrap(byte[] bytes) {
        return new ByteSequence(bytes);
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
