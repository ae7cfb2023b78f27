/*
 * Produces the keystream: fillBlock writes the 8 bytes of block blockIndex into block.
 */
package unnamed;

public interface KeystreamSource {
    void fillBlock(int blockIndex, byte[] block);
}
