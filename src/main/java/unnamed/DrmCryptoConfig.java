/*
 * Crypto configuration for framework MediaCrypto: the scheme UUID and the session id.
 */
package unnamed;

import androidx.media3.decoder.CryptoConfig;
import java.util.UUID;

public class DrmCryptoConfig implements CryptoConfig {
    public final UUID uuid;
    public final byte[] sessionId;

    public DrmCryptoConfig(UUID uuid, byte[] sessionId) {
        this.uuid = uuid;
        this.sessionId = sessionId;
    }
}
