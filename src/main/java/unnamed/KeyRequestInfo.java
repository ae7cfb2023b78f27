/*
 * A licence (key) request: the licence server URL to use and the request bytes.
 */
package unnamed;

public class KeyRequestInfo {
    public final String licenseServerUrl;
    public final byte[] data;

    public KeyRequestInfo(String licenseServerUrl, byte[] data) {
        this.licenseServerUrl = licenseServerUrl;
        this.data = data;
    }
}
