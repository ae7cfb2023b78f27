/*
 * The same peekable input as PacketInput, under the name the stream seeker uses.
 */
package unnamed;

public class StreamInput extends PacketInput {
    public StreamInput(byte[] data, long position) {
        super(data, position);
    }
}
