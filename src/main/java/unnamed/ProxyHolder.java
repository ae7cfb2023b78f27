/*
 * Gives one final class the behaviour of many callback and adapter interfaces, with the int kind
 * and the untyped payload deciding which behaviour applies. The areas covered are Secure Store key
 * naming and hybrid RSA/AES decryption, bridging cookies between a java.net.CookieHandler and
 * CookieEntry lists, WebView support-library boundary wrappers, and a web message listener that
 * dispatches JSON method/data pairs. It also covers HTTP result routing, media requests, layout
 * measurements and cascading-menu hover timing. Each constructor sets kind and payload, and each
 * method casts payload to the type it needs, so calling a method that does not match the payload
 * fails with ClassCastException. A static pool guarded by poolLock reuses holders by chaining free
 * instances through payload.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebMessagePortImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import expo.modules.securestore.SecureStoreOptions;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.net.CookieHandler;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Provider;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;
import org.json.JSONObject;

import pe.kinevo.emago.MainActivity;

/**
 * Every interface method casts payload itself, so one instance serves only the interfaces that
 * match its payload type; kind picks the branch only in toString, onResult, onFailure and
 * buildResult.
 */
public final class ProxyHolder implements WebMessageListenerBoundaryInterface, ItemEncryptor, BaseGmsClient.ConnectionProgressReportCallbacks, MenuHoverListener, CookieStorage, RequestFactory, FailureListener, SuccessListener, BoundsCallback, SignalConsumer, SignalObserver, ArgumentVisitor, ScaleListener, Provider, WebViewFactory, OnConnectionFailedListener, SignalReceiver, HttpCallback {

    /**
     * Final, so a holder keeps the kind it was built with, even after passing through the pool.
     */
    public final int kind;
    /**
     * Holds the object that matches kind; while the holder sits in the pool it holds the next free
     * holder instead.
     */
    public Object payload;

    /**
     * Head of the singly linked free list; the links run through each holder's payload field.
     */
    public static ProxyHolder sharedPool;
    /**
     * Counts holders in the free list; recycle keeps it at 5 or below.
     */
    public static int poolSize;

    /**
     * Both pool fields are read and written only inside blocks synchronized on this lock, so the
     * head and the count change together.
     */
    public static final Object poolLock = new Object();


    public static ProxyHolder obtain() {
        // Pops the head, moves the head to the next link and clears payload, so the caller never
        // sees the old chain.
        synchronized (poolLock) {
            if (sharedPool != null) {
                ProxyHolder p = sharedPool;
                sharedPool = (ProxyHolder) p.payload;
                p.payload = null;
                poolSize--;
                return p;
            }
        }
        // An empty pool yields a fresh holder of kind 1; a pooled holder keeps whatever kind it
        // had.
        return new ProxyHolder(1, false);
    }

    /**
     * The flag is ignored; only kind is stored and payload stays null.
     */
    public ProxyHolder(int kind, boolean unusedFlag) {
        this.kind = kind;
    }


    /**
     * Kind 12 stores the AES encryptor that decryptKey hands the unwrapped key to; reactContext is
     * not kept.
     */
    public ProxyHolder(ReactApplicationContext reactContext, AesEncryptor personalSecureStore) {
        kind = 12;
        this.payload = personalSecureStore;
    }

    /**
     * Kind 25: API 31 and above get ModernSplashController, and the controller is installed before
     * it is stored.
     */
    public ProxyHolder(MainActivity activity) {
        kind = 25;
        SplashController controller = Build.VERSION.SDK_INT >= 31 ? new ModernSplashController(activity) : new SplashController(activity);
        controller.install();
        this.payload = controller;
    }

    /**
     * Kind 11 leaves payload null, kind 8 gets an empty ConcurrentHashMap, and every other kind
     * gets an IdleConnectionPool on TaskScheduler.INSTANCE.
     */
    public ProxyHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                payload = null;
                break;
            case 8:
                payload = new ConcurrentHashMap<>();
                break;
            default:
                payload = new IdleConnectionPool(TaskScheduler.INSTANCE);
        }
    }

    /**
     * Kind 4; requireNonNull makes a null controller fail here rather than later in handleEvent.
     */
    public ProxyHolder(ServiceClient serviceClient) {
        kind = 4;
        this.payload = Objects.requireNonNull(serviceClient);
    }

    /**
     * Kind 13; the CookieHandler given here is what loadCookies and saveCookies read and write.
     */
    public ProxyHolder(CookieHandler delegate) {
        kind = 13;
        this.payload = delegate;
    }

    /**
     * Stores any kind with any payload; the caller must pair them so later casts succeed.
     */
    public ProxyHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Kind 14 prints the registry and the key set of the map read through
        // BridgeUtils.getValue, kind 16 prints the component's short flattened name, and any other
        // kind falls back to Object.toString.
        switch (kind) {
            case 14: {
                ListenerRegistry emitter = (ListenerRegistry) payload;
                return emitter + ": " + ((Map) BridgeUtils.getValue(emitter.listeners, ListenerRegistry.PROPERTIES[0])).keySet();
            }
            case 16:
                return "ProviderMetadata{ componentName=" + ((ComponentName) payload).flattenToShortString() + " }";
            default:
                return super.toString();
        }
    }

    @Override
    public void onResult(HttpCall call, HttpResponse result) {
        // Kind 10 resumes a suspended continuation with the response; every other kind hands it to
        // a ResponseHandler.
        switch (kind) {
            case 10:
                ((CallContinuation) this.payload).resumeWith(result);
                break;
            default:
                ((ResponseHandler) this.payload).handleResponse(result);
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        switch (kind) {
            case 10: {
                CallContinuation continuation = (CallContinuation) this.payload;
                // A continuation already in CancelledState is not resumed again, so a failure that
                // arrives after cancellation is dropped.
                if (!(continuation.getState() instanceof CancelledState)) {
                    continuation.resumeWith(new FailureResult(e));
                }
                break;
            }
            default:
                ((ResponseHandler) this.payload).handleFailure(e);
        }
    }

    /**
     * Passes the event straight to the OnConnectionFailedListener in payload.
     */
    @Override
    public void onConnectionFailed(ConnectionResult event) {
        ((OnConnectionFailedListener) payload).onConnectionFailed(event);
    }

    @Override
    public String getEncryptionKeyName(SecureStoreOptions options) {
        // Keychain service "svc" gives "RSA/None/PKCS1Padding:svc"; getKeyName builds on this
        // prefix.
        return "RSA/None/PKCS1Padding:" + options.getKeychainService();
    }

    @Override
    public void accept(Object event) {
        Signal signal = (Signal) event;
        ((SignalTarget) payload).getClass();
    }

    public Object decryptKey(String keychainService, JSONObject obj, KeyStore.PrivateKeyEntry privateKeyEntry, SecureStoreOptions secureStoreOptions, AuthHelper authHelper, SuspendHandle suspendHandle) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException, DecryptException, AuthException {
        // Reads the RSA-wrapped AES key from the "esk" field.
        byte[] bytes = Base64.decode(obj.getString("esk"), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        // The keystore private key unwraps the stored bytes.
        cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
        // The unwrapped bytes become a raw AES SecretKeySpec, wrapped in a SecretKeyEntry so the
        // AES encryptor can decrypt the item itself.
        byte[] aesKeyData = cipher.doFinal(bytes);
        KeyStore.SecretKeyEntry keyEntry = new KeyStore.SecretKeyEntry(new SecretKeySpec(aesKeyData, "AES"));
        return ((AesEncryptor) payload).decryptItem(keychainService, obj, keyEntry, secureStoreOptions, authHelper, suspendHandle);
    }

    @Override
    public BasePendingResult buildResult(Object update) {
        switch (kind) {

            // Kind 20 reads payload as an array of ints and widens each one to long, for example
            // [3, 7] becomes {3L, 7L}.
            case 20: {
                MediaClient client = (MediaClient) update;
                ReadableArray trackIdArray = (ReadableArray) this.payload;
                long[] trackIds = new long[trackIdArray.size()];

                for (int i = 0; i < trackIdArray.size(); i++) {
                    trackIds[i] = trackIdArray.getInt(i);
                }

                // The check message requires the main thread; a client that is not ready gets
                // MediaClient.errorResult and nothing is enqueued.
                Preconditions.checkMainThread("Must be called from the main thread.");
                if (!client.isReady()) {
                    return MediaClient.errorResult();
                } else {
                    // The request is enqueued before it is returned, so the caller gets a result
                    // that is already pending.
                    BasePendingResult result = new TrackRequest(client, trackIds, 4);
                    MediaClient.enqueue(result);
                    return result;
                }
            }

            default: {
                MediaClient client = (MediaClient) update;
                // Every other kind converts a ReadableMap payload into JSON before building a
                // DataRequest.
                JSONObject request = BridgeUtils.toJson((ReadableMap) this.payload);

                Preconditions.checkMainThread("Must be called from the main thread.");
                if (!client.isReady()) {
                    return MediaClient.errorResult();
                } else {
                    BasePendingResult result = new DataRequest(client, request, 4);
                    MediaClient.enqueue(result);
                    return result;
                }
            }
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        // Asks the factory in payload for a provider and wraps the returned handler in the
        // boundary interface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.payload).createWebView(webview)
        );
    }

    @Override
    public KeyStore.Entry createKeyEntry(KeyStore keyStore, SecureStoreOptions secureStoreOptions) {
        try {
            // Always throws; rethrow passes the exception on unchanged and unwrapped, and the
            // outer throw only satisfies the compiler's need for a return.
            throw new SecureStoreException("Tried to initialize HybridAESEncryptor key store entry on Android SDK >= 23. This shouldn't happen. If you see this message report an issue at https://github.com/expo/expo.", 27);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Removes hover callbacks whose token is menu, which matches the token that onItemHoverEnter
     * posts with.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) payload).hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void observe(Object event) {
        Signal signal = (Signal) event;
        ((SignalTarget) payload).getClass();
    }

    @Override
    public String getKeyName(SecureStoreOptions options, boolean requireAuthentication) {
        // For example, options with service "svc" and requireAuthentication true give
        // "RSA/None/PKCS1Padding:svc:keystoreAuthenticated".
        String accessControl = requireAuthentication ? "keystoreAuthenticated" : "keystoreUnauthenticated";
        return getEncryptionKeyName(options) + ":" + accessControl;
    }

    @Override
    public void setFailure(Exception e) {
        // Any exception other than ApiError becomes INTERNAL_ERROR with "unknown error"; an ApiError
        // supplies its own status code and message.
        Status status = new Status(CommonStatusCodes.INTERNAL_ERROR, "unknown error", null);
        if (e instanceof ApiError) {
            ApiError exception = (ApiError) e;
            status = new Status(exception.status.getStatusCode(), exception.getMessage(), null);
        }
        ((StatusPendingResult) payload).setResult(status);
    }

    @Override
    public List loadCookies(ParsedUrl host) {
        // This shared empty list is returned when loading fails or when no cookie headers are
        // found.
        List output = CollectionsKt.emptyList();
        Map<String, List<String>> responseMap;
        try {
            // Asks the handler for request headers for this URI, passing an empty header map.
            responseMap = ((CookieHandler) payload).get(host.toUri(), MapsKt.emptyMap());
        } catch (IOException e) {
            // Before logging, the URL is re-parsed against "/..." so the message shows that form
            // of the address rather than the URL as given.
            ParsedUrl redacted = null;
            ParsedUrlBuilder builder;
            try {
                builder = new ParsedUrlBuilder();
                builder.parse(host, "/...");
            } catch (IllegalArgumentException e1) {
                builder = null;
            }
            if (builder != null) {
                redacted = builder.build();
            }
            Objects.requireNonNull(redacted);
            // The failure is logged as a warning and loading returns the empty list instead of
            // throwing.
            PlatformLog.log(Log.WARN, "Loading cookies failed for " + redacted, e);
            return output;
        }

        // Created only when a matching header is found, so no matches still returns the shared
        // empty list.
        List outputArray = null;
        for (Map.Entry<String, List<String>> entry : responseMap.entrySet()) {
            String key = entry.getKey();
            List<String> incomingCookieStringList = entry.getValue();
            // Only Cookie and Cookie2 headers are read, compared without regard to case.
            if (!"Cookie".equalsIgnoreCase(key) && !"Cookie2".equalsIgnoreCase(key)) {
                continue;
            }
            if (!incomingCookieStringList.isEmpty()) {
                for (String header : incomingCookieStringList) {
                    if (outputArray == null) {
                        outputArray = new ArrayList<>();
                    }
                    // Split the header into name=value pairs separated by ';' or ','
                    ArrayList cookieList = new ArrayList<>();
                    int length = header.length();
                    int pairEnd;
                    // Walks pairs split by ';' or ','; for example "a=1; $Path=/; b=\"x\"" yields
                    // a=1 and b=x, because $Path is skipped and the quotes are stripped.
                    for (int pos = 0; pos < length; pos = pairEnd + 1) {
                        pairEnd = TextScan.delimiterOffset(pos, length, header, ";,");
                        int equalsSign = TextScan.charOffset(header, '=', pos, pairEnd);
                        int nameStart = TextScan.trimStart(pos, equalsSign, header);
                        String name = header.substring(nameStart, TextScan.trimEnd(nameStart, equalsSign, header));
                        // Names starting with "$" are attribute markers, not cookies, and are
                        // skipped.
                        if (!StringsKt.startsWith(name, "$", false)) {
                            String value;
                            // A pair with no '=' before its delimiter gets an empty value.
                            if (equalsSign < pairEnd) {
                                equalsSign++;
                                int valueStart = TextScan.trimStart(equalsSign, pairEnd, header);
                                value = header.substring(valueStart, TextScan.trimEnd(valueStart, pairEnd, header));
                            } else {
                                value = "";
                            }
                            if (value.length() > 1 && StringsKt.startsWith(value, "\"", false) && value.endsWith("\"")) {
                                value = value.substring(1, value.length() - 1);
                            }
                            // A name or value that still differs after trimming ends the whole
                            // load with null once Requirements.fail has been called.
                            if (!Equality.equal(StringsKt.trim(name).toString(), name)) {
                                Requirements.fail("name is not trimmed");
                                return null;
                            }
                            if (!Equality.equal(StringsKt.trim(value).toString(), value)) {
                                Requirements.fail("value is not trimmed");
                                return null;
                            }
                            // Every cookie takes the canonical form of the request host as its
                            // domain; a host that cannot be canonicalized fails the load.
                            String domain = host.hostName;
                            String canonicalDomain = HostNames.canonicalize(domain);
                            if (canonicalDomain == null) {
                                Requirements.fail("unexpected domain: ".concat(domain));
                                return null;
                            }
                            // Session-less cookie with a far-future expiry on the root path
                            cookieList.add(new CookieEntry(name, value, 253402300799999L, canonicalDomain, "/", false, false, false, false));
                        }
                    }
                    // Cookies from each header are appended in header order.
                    outputArray.addAll(cookieList);
                }
            }
        }

        if (outputArray != null) {
            // Callers get a read-only view of the collected cookies.
            return Collections.unmodifiableList(outputArray);
        }
        return output;
    }

    @Override
    public void saveCookies(ParsedUrl host, List cookies) {
        // Each cookie is formatted with toHeader(true) into one header string.
        ArrayList cookieStrings = new ArrayList<>();
        for (CookieEntry cookie : (List<CookieEntry>) cookies) {
            cookieStrings.add(cookie.toHeader(true));
        }

        // All cookies go to the handler under a single Set-Cookie key as a list of strings.
        Map cookieHeader = MapsKt.mapOf(new Pair<>("Set-Cookie", cookieStrings));

        try {
            ((CookieHandler) payload).put(host.toUri(), cookieHeader);
        } catch (IOException ioe) {
            // Same re-parsed logging as loadCookies; a failed save is logged and not rethrown.
            ParsedUrl redacted = null;
            ParsedUrlBuilder builder;
            try {
                builder = new ParsedUrlBuilder();
                builder.parse(host, "/...");
            } catch (IllegalArgumentException e1) {
                builder = null;
            }
            if (builder != null) {
                redacted = builder.build();
            }
            Objects.requireNonNull(redacted);
            PlatformLog.log(Log.WARN, "Saving cookies failed for " + redacted, ioe);
        }
    }

    @Override
    public void receive(Object event) {
        Signal signal = (Signal) event;
        ((SignalTarget) payload).getClass();
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        // Casts the raw handler into the message interface so its ports and payload can be read.
        WebMessageBoundaryInterface messageObjectBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = messageObjectBoundaryInterface.getPorts();
        WebMessagePortCompat[] appPorts = new WebMessagePortCompat[ports.length];

        // Each port handler is wrapped in its own WebMessagePortImpl, keeping the order of the
        // ports.
        for (int i = 0; i < ports.length; i++) {
            appPorts[i] = new WebMessagePortImpl(ports[i]);
        }

        WebMessageCompat messageData;
        // With array-buffer support the typed payload is read: type 0 is a string, type 1 is
        // bytes, and any other type gives null. Without that support the plain string data is
        // used.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface messagePayloadBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, messageObjectBoundaryInterface.getMessagePayload());
            switch (messagePayloadBoundaryInterface.getType()) {
                case 0:
                    messageData = new WebMessageCompat(messagePayloadBoundaryInterface.getAsString());
                    break;
                case 1:
                    messageData = new WebMessageCompat(messagePayloadBoundaryInterface.getAsArrayBuffer());
                    break;
                default:
                    messageData = null;
            }
        } else {
            messageData = new WebMessageCompat(messageObjectBoundaryInterface.getData());
        }

        // A null message, from an unknown payload type, is ignored.
        if (messageData != null) {
            JavaScriptReplyProxyImpl replyProxyPeer = JavaScriptReplyProxyImpl.forInvocationHandler(replyProxy);
            // The bridge held by the ListenerHolder in payload owns the dispatcher that receives
            // parsed calls.
            MessageBridge bridge = ((ListenerHolder) this.payload).bridge;
            int messageType = messageData.getType();
            // Only a message whose type is 0 goes on; any other type throws
            // IllegalStateException before the JSON is parsed.
            if (messageType != 0) {
                String expectedType = messageType != 0 ? messageType != 1 ? "Unknown" : "ArrayBuffer" : "String";
                throw new IllegalStateException("Wrong data accessor type detected. " + expectedType + " expected, but got String");
            }

            String messageString = messageData.getData();

            try {
                // Expects {"method": ..., "data": {...}}, so {"method":"scan","data":{}}
                // dispatches "scan" with an empty object. Bad JSON or a missing key is logged, not
                // thrown.
                JSONObject jsonObject = new JSONObject(messageString);
                String method = jsonObject.getString("method");
                JSONObject data = jsonObject.getJSONObject("data");
                bridge.dispatcher.dispatch(method, data);
            } catch (JSONException jsonException) {
                BridgeLog.error("Error parsing JS message", jsonException);
            }
        }
    }

    @Override
    public String[] getFeatures() {
        // Returns the factory's own feature list unchanged.
        return ((WebViewProviderFactoryBoundaryInterface) payload).getSupportedFeatures();
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        // Like createWebView, the raw handler from the factory is wrapped in its boundary
        // interface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                ProfileStoreBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) payload).getProfileStore()
        );
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) payload).getStatics()
        );
    }

    @Override
    public View getChildAt(int index) {
        return ((ItemLayoutManager) payload).getChildAt(index);
    }

    @Override
    public String[] getSupportedFeatures() {
        // A fixed list that advertises both web message listening and array-buffer payloads.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public ArrayArgumentVisitor visitArray(SymbolName name) {
        // Only the name "b" gets an ArrayCollector tied to this holder; every other name gets
        // null.
        return "b".equals(name.asString()) ? new ArrayCollector(this, 2) : null;
    }

    @Override
    public void visitValue(SymbolName name, Object value) {
    }

    @Override
    public void visitClassLiteral(SymbolName name, ClassLiteral value) {
    }

    @Override
    public void visitEnum(SymbolName name, ClassIdentifier enumClass, SymbolName entry) {
    }

    @Override
    public int getParentStart() {
        return ((ItemLayoutManager) payload).getPaddingTop();
    }

    @Override
    public int getChildStart(View view) {
        // Top edge minus the decoration inset and the margin; top 100, inset 8 and margin 4 give
        // 88.
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - layoutParams.decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public ArgumentVisitor visitAnnotation(ClassIdentifier annotationClass, SymbolName name) {
        return null;
    }

    @Override
    public void onReportServiceBinding(ConnectionResult event) {
        // Code 0 requests the service again with the controller's current scopes and stops there;
        // any other code goes to failureListener if one is set.
        boolean connected = event.getErrorCode() == ConnectionResult.SUCCESS;
        ServiceClient controller = (ServiceClient) this.payload;
        if (connected) {
            controller.requestService(null, controller.getScopes());
            return;
        }
        OnConnectionFailedListener listener = controller.failureListener;
        if (listener != null) {
            listener.onConnectionFailed(event);
        }
    }

    @Override
    public int getChildEnd(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Bottom edge plus the decoration inset and the margin; bottom 200, inset 8 and margin 4
        // give 212.
        return view.getBottom() + layoutParams.decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public void setScale(float scale) {
        ScaleState scaleState = ((ScaleOwner) payload).scaleState;
        // An unchanged scale returns early, so update(false) runs only on a real change.
        if (scaleState.scale == scale) return;
        scaleState.scale = scale;
        scaleState.update(false);
    }

    @Override
    public Object get() {
        // The Context comes from the Provider in payload, so every call builds a new
        // EventSchemaHelper with the fixed database name and schema version.
        Context appContext = (Context) ((Provider) payload).get();
        return new EventSchemaHelper(appContext, "com.google.android.datatransport.events", EventSchemaHelper.SCHEMA_VERSION);
    }

    @Override
    public int getParentEnd() {
        ItemLayoutManager layout = (ItemLayoutManager) payload;
        // The layout's height minus its bottom padding.
        return layout.getHeight() - layout.getPaddingBottom();
    }

    @Override
    public void resolveStatus(Object state) {
        SessionHolder holder = (SessionHolder) state;
        Promise promise = (Promise) payload;
        Preconditions.checkMainThread("Must be called from the main thread.");
        RemoteSession session = holder.session;
        // Stays -1 unless a session exists and is connected.
        int status = -1;
        if (session != null && session.isConnected()) {
            session.checkConnected();
            status = session.activeInputState;
        }
        // Maps -1 to "unknown", 0 to "inactive" and 1 to "active"; any other value resolves with
        // null.
        promise.resolve(status != -1 ? (status != 0 ? (status != 1 ? null : "active") : "inactive") : "unknown");
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) payload;

        Handler handler = popup.hoverHandler;
        // Clears every pending hover message before scheduling a new one, so only the latest hover
        // is acted on.
        handler.removeCallbacksAndMessages(null);
        List childList = popup.showingMenus;

        // Finds where the hovered menu sits among the showing menus by identity.
        int index = -1;
        for (int i = 0, size = childList.size(); i < size; ++i) {
            if (menu == ((MenuInfo) childList.get(i)).menu) {
                index = i;
                break;
            }
        }

        // A menu that is not showing schedules nothing.
        if (index == -1) return;

        MenuInfo nextMenu = null;
        // The next menu is passed only if one follows the hovered one; otherwise it is null.
        if (index + 1 < childList.size()) {
            nextMenu = (MenuInfo) childList.get(index + 1);
        }

        // The runnable fires 200 ms after now on the uptime clock, and is posted with menu as
        // its token so onItemHoverExit can cancel it.
        long transitionStartTime = SystemClock.uptimeMillis() + 200L;
        handler.postAtTime(new HoverRunnable(this, nextMenu, item, menu, 0), menu, transitionStartTime);
    }

    // Returns this holder to the pool, which keeps at most five entries.
    public void recycle() {
        // When the pool already holds 5, the holder is simply left for garbage collection; kind is
        // not reset, so a later obtain returns it with its old kind.
        synchronized (poolLock) {
            if (poolSize < 5) {
                poolSize++;
                this.payload = sharedPool;
                sharedPool = this;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is unchecked under erasure, so the original throwable, checked or not, is
        // thrown as it is.
        throw (T) e;
    }
}
