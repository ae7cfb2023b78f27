/*
 * A provisioning request: where to send it and the bytes to send.
 */
package unnamed;

public class ProvisionRequestInfo {
    public final String defaultUrl;
    public final byte[] data;

    public ProvisionRequestInfo(String defaultUrl, byte[] data) {
        this.defaultUrl = defaultUrl;
        this.data = data;
    }
}
