/*
 * Decrypts bytes by XOR with a keystream read in 8-byte blocks.
 */
package unnamed;

public interface KeystreamCipher {
    KeystreamCipher createCopy();

    byte getByteAt(ByteSequence source, int index);

    ByteSequence copyRange(ByteSequence source, int start, int end);
}
