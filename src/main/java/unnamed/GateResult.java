/*
 * Whether the bound decoder is enabled, and the support that decided it.
 */
package unnamed;

public class GateResult {
    public final boolean enabled;
    public final DecoderSupport support;

    public GateResult(boolean enabled, DecoderSupport support) {
        this.enabled = enabled;
        this.support = support;
    }
}
