/*
 * DRM session operations; TypedHolder(UUID) serves them over MediaDrm.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import androidx.media3.decoder.CryptoConfig;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmBackend {
    void setOnEventListener2(DrmEventListener listener);
    Map queryKeyStatus2(byte[] sessionId);
    ProvisionRequestInfo getProvisionRequest2();
    CryptoConfig createCryptoConfig(byte[] sessionId);
    byte[] openSession2() throws NotProvisionedException, ResourceBusyException;
    void restoreKeys2(byte[] sessionId, byte[] keySetId);
    void closeSession2(byte[] sessionId);
    byte[] provideKeyResponse2(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;
    void provideProvisionResponse2(byte[] response) throws DeniedByServerException;
    KeyRequestInfo getKeyRequest2(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) throws NotProvisionedException;
    void release();
    int getSupportedMode();
    void setLogSession(byte[] sessionId, PlayerIdentity identity);
    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);
}
