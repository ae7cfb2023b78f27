/*
 * Decoder gating and input sizing.
 */
package unnamed;

public interface DecoderSupport {
    GateResult createBoundDecoder();

    int getMaxInputSize();
}
