/*
 * Stands in for the crypto side of the DRM device behind android.media.MediaCrypto: a shadow bound to a
 * session that a ShadowMediaDrm device holds, answering from that session's security level.
 */
package unnamed;

import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import java.nio.ByteBuffer;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaCrypto.class)
public class ShadowMediaCrypto {
    ShadowMediaDrm device;
    byte[] sessionId;

    @Implementation
    protected void native_setup(byte[] uuid, byte[] sessionId) throws MediaCryptoException {
        ByteBuffer bytes = ByteBuffer.wrap(uuid);
        UUID scheme = new UUID(bytes.getLong(), bytes.getLong());
        for (ShadowMediaDrm drm : ShadowMediaDrm.DEVICES) {
            if (drm.scheme.equals(scheme) && drm.sessions.containsKey(ByteBuffer.wrap(sessionId))) {
                device = drm;
                this.sessionId = sessionId;
                return;
            }
        }
        throw new MediaCryptoException("Session not opened");
    }

    @Implementation
    protected boolean requiresSecureDecoderComponent(String mimeType) {
        return device.requiresSecureDecoder(mimeType, device.getSecurityLevel(sessionId));
    }
}
