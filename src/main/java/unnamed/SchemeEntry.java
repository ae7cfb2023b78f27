/*
 * DRM init data for one scheme: its UUID, licence URL, container MIME type and PSSH data.
 */
package unnamed;

import java.util.UUID;

public class SchemeEntry {
    public final UUID uuid;
    public final String licenseUrl;
    public final String mimeType;
    public final byte[] data;

    public SchemeEntry(UUID uuid, String licenseUrl, String mimeType, byte[] data) {
        this.uuid = uuid;
        this.licenseUrl = licenseUrl;
        this.mimeType = mimeType;
        this.data = data;
    }
}
