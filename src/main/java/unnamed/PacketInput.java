/*
 * Input bytes read from a position, which can be peeked without being consumed.
 */
package unnamed;

public class PacketInput {
    public final byte[] data;
    public long position;

    public PacketInput(byte[] data, long position) {
        this.data = data;
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public long getLength() {
        return data.length;
    }

    /** Copies length bytes from the current position into target without moving the position. */
    public void peekFully(byte[] target, int offset, int length) {
        System.arraycopy(data, (int) position, target, offset, length);
    }
}
