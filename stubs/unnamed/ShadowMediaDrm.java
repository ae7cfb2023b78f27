/*
 * Stands in for the DRM device behind android.media.MediaDrm, which Robolectric lacks: a shadow that
 * keeps sessions, keys, key sets and properties, and answers key requests from the init data given.
 * Session ids are unique across devices, so that ShadowMediaCrypto finds the device holding a session.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * getKeyRequest records each session's key type; provideKeyResponse then stores the licence keys
 * in that session and, only for an offline request, under a new key set id that restoreKeys copies
 * into another session. openSessionNative fails until provideProvisionResponse sets a certificate,
 * except for ClearKey and common PSSH schemes.
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    static final Set<ShadowMediaDrm> DEVICES = Collections.newSetFromMap(new WeakHashMap<>());
    @RealObject
    MediaDrm drm;
    public UUID scheme;
    public byte[] certificate;
    public boolean released;
    /** Session or key set id to keys (base64url kid to key). */
    public final Map<ByteBuffer, Map<String, String>> sessions = new HashMap<>();
    public final Map<ByteBuffer, Map<String, String>> keySets = new HashMap<>();
    final Map<ByteBuffer, Integer> pending = new HashMap<>();
    public final Map<String, String> properties = new HashMap<>();
    MediaDrm.OnEventListener listener;
    static int count;

    @Implementation
    protected void native_setup(Object weakThis, byte[] uuid, String packageName) throws UnsupportedSchemeException {
        ByteBuffer bytes = ByteBuffer.wrap(uuid);
        scheme = new UUID(bytes.getLong(), bytes.getLong());
        if (!clearKey() && !scheme.equals(DrmUuids.WIDEVINE) && !scheme.equals(DrmUuids.PLAYREADY)) {
            throw new UnsupportedSchemeException("Unsupported scheme " + scheme);
        }
        properties.put("version", "18.0");
        DEVICES.add(this);
    }

    private boolean clearKey() {
        return scheme.equals(DrmUuids.CLEARKEY) || scheme.equals(DrmUuids.COMMON_PSSH);
    }

    private Map<String, String> session(byte[] id) {
        Map<String, String> keys = sessions.get(ByteBuffer.wrap(id));
        if (keys == null) {
            throw new IllegalStateException("Session not opened");
        }
        return keys;
    }

    @Implementation
    protected byte[] openSessionNative(int level) throws NotProvisionedException {
        if (released) {
            throw new IllegalStateException("MediaDrm released");
        }
        if (certificate == null && !clearKey()) {
            throw new NotProvisionedException("Device not provisioned");
        }
        byte[] id = ("session" + ++count).getBytes(StandardCharsets.UTF_8);
        sessions.put(ByteBuffer.wrap(id), new HashMap<>());
        return id;
    }

    @Implementation
    protected void closeSessionNative(byte[] sessionId) {
        sessions.remove(ByteBuffer.wrap(sessionId));
    }

    @Implementation
    protected void native_release() {
        released = true;
        sessions.clear();
    }

    @Implementation
    protected void setOnEventListener(MediaDrm.OnEventListener listener) {
        this.listener = listener;
    }

    /** JSON: key ids from the init data (WebM: itself, else a v1 PSSH's), licence type, init data. */
    @Implementation
    protected MediaDrm.KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType, HashMap<String, String> optionalParameters) {
        session(scope);
        pending.put(ByteBuffer.wrap(scope), keyType);
        StringBuilder kids = new StringBuilder();
        String url = "";
        if (init != null) {
            PsshInfo box = PsshUtil.parsePssh(init);
            if (mimeType != null && mimeType.endsWith("webm")) {
                kids.append('"').append(b64(init)).append('"');
            } else if (box != null && box.keyIds != null) {
                for (UUID kid : box.keyIds) {
                    kids.append(kids.length() == 0 ? "\"" : ",\"").append(b64(ByteBuffer.allocate(16)
                            .putLong(kid.getMostSignificantBits()).putLong(kid.getLeastSignificantBits()).array())).append('"');
                }
            }
            String header = new String(init, StandardCharsets.UTF_16LE);
            int from = header.indexOf("<LA_URL>");
            int to = header.indexOf("</LA_URL>");
            if (scheme.equals(DrmUuids.PLAYREADY) && from >= 0 && to > from) {
                url = header.substring(from, to + 9);
            }
        }
        // Every scheme gets this ClearKey-style JSON request, whereas real Widevine and PlayReady
        // plugins return their own opaque binary requests.
        String json = "{\"kids\":[" + kids + "],\"type\":\"" + (keyType == MediaDrm.KEY_TYPE_OFFLINE ? "persistent-license" : "temporary")
                + "\",\"init\":\"" + (init == null ? "" : b64(init)) + "\"}";
        if (listener != null) {
            listener.onEvent(drm, scope, MediaDrm.EVENT_KEY_REQUIRED, 0, init);
        }
        return make(MediaDrm.KeyRequest.class, json.getBytes(StandardCharsets.UTF_8), url);
    }

    /** Takes a ClearKey JSON licence; offline keys get a key set id. */
    @Implementation
    protected byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException {
        Map<String, String> keys = new HashMap<>();
        Integer keyType = pending.remove(ByteBuffer.wrap(scope));
        try {
            // Only a ClearKey JSON licence is accepted for every scheme; a real Widevine or
            // PlayReady plugin expects its own binary licence format.
            JSONArray array = new JSONObject(new String(response, StandardCharsets.UTF_8)).getJSONArray("keys");
            for (int i = 0; i < array.length(); i++) {
                keys.put(array.getJSONObject(i).getString("kid"), array.getJSONObject(i).getString("k"));
            }
        } catch (JSONException e) {
            throw new DeniedByServerException("Malformed licence: " + e.getMessage());
        }
        session(scope).putAll(keys);
        if (keyType == null || keyType != MediaDrm.KEY_TYPE_OFFLINE) {
            return new byte[0];
        }
        byte[] keySetId = ("keyset" + ++count).getBytes(StandardCharsets.UTF_8);
        keySets.put(ByteBuffer.wrap(keySetId), keys);
        return keySetId;
    }

    @Implementation
    protected void restoreKeys(byte[] sessionId, byte[] keySetId) {
        Map<String, String> keys = keySets.get(ByteBuffer.wrap(keySetId));
        if (keys == null) {
            throw new IllegalArgumentException("Unknown key set id");
        }
        session(sessionId).putAll(keys);
    }

    @Implementation
    protected HashMap<String, String> queryKeyStatus(byte[] sessionId) {
        int keys = session(sessionId).size();
        HashMap<String, String> status = new HashMap<>();
        status.put("PlayAllowed", keys > 0 ? "True" : "False");
        return status;
    }

    @Implementation
    protected MediaDrm.ProvisionRequest getProvisionRequest() {
        // The provisioning request is fixed data built from the scheme, not a request from a real
        // provisioning flow.
        return make(MediaDrm.ProvisionRequest.class, ("provision:" + scheme).getBytes(StandardCharsets.UTF_8), "https://provisioning.invalid/");
    }

    @Implementation
    protected void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        if (response == null || response.length == 0) {
            throw new DeniedByServerException("Empty provisioning response");
        }
        // Any non-empty response becomes the certificate unchecked, unlike a real plugin, which
        // validates it.
        certificate = response;
    }

    @Implementation
    protected String getPropertyString(String name) {
        return properties.get(name);
    }

    @Implementation
    protected void setPropertyString(String name, String value) {
        properties.put(name, value);
    }

    @Implementation
    protected int getSecurityLevel(byte[] sessionId) {
        session(sessionId);
        // The level comes from the device-wide "securityLevel" property rather than from the
        // session, and is either hardware-secure or software crypto.
        return "L1".equals(properties.get("securityLevel")) ? MediaDrm.SECURITY_LEVEL_HW_SECURE_ALL : MediaDrm.SECURITY_LEVEL_SW_SECURE_CRYPTO;
    }

    @Implementation
    protected boolean requiresSecureDecoder(String mimeType, int level) {
        return level >= MediaDrm.SECURITY_LEVEL_HW_SECURE_DECODE && mimeType.startsWith("video/");
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static <T> T make(Class<T> type, byte[] data, String url) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T request = constructor.newInstance();
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getName().equals("mData")) {
                    field.set(request, data);
                } else if (field.getName().equals("mDefaultUrl")) {
                    field.set(request, url);
                }
            }
            return request;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
