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

/**
 * DRM operations around sessions: openSession gives the id that key requests, key responses,
 * crypto configs, key status queries and closeSession take. When openSession throws
 * NotProvisionedException, the device must first be provisioned through getProvisionRequest and
 * provideProvisionResponse.
 */
public interface DrmBackend {
    void setOnEventListener(DrmEventListener listener);
    Map queryKeyStatus(byte[] sessionId);
    ProvisionRequestInfo getProvisionRequest();
    CryptoConfig createCryptoConfig(byte[] sessionId);
    /**
     * ResourceBusyException means no further session can be opened right now.
     */
    byte[] openSession() throws NotProvisionedException, ResourceBusyException;
    void restoreKeys(byte[] sessionId, byte[] keySetId);
    void closeSession(byte[] sessionId);
    byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;
    void provideProvisionResponse(byte[] response) throws DeniedByServerException;
    KeyRequestInfo getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) throws NotProvisionedException;
    /**
     * After release the backend should not be used for any further call.
     */
    void release();
    int getSupportedMode();
    void setLogSession(byte[] sessionId, PlayerIdentity identity);
    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);
}
