/*
 * Robolectric tests for web plumbing: a cookie jar over java.net.CookieHandler, a WebView message
 * listener that turns JSON posts into bridge calls, a provider factory wrapper over the boundary
 * interface, HTTP callbacks that complete a continuation or forward to a handler, and status line
 * formatting. Boundary objects are dynamic proxies built by h(). These log each method name to
 * calls and return a canned value per name, so the tests can check both results and call order.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.webkit.internal.ApiFeature;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.util.*;
import kotlin.collections.CollectionsKt;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * kv holds pairs of method name and return value; any method without a pair returns null.
     */
    private InvocationHandler h(Object... kv) {
        return (p, m, a) -> {
            calls.add(m.getName());
            for (int i = 0; i < kv.length; i += 2) if (kv[i].equals(m.getName())) return kv[i + 1];
            return null;
        };
    }

    /**
     * Handler whose get and put both throw IOException while got is null, so one field switches
     * the jar between success and failure.
     */
    static class Jar extends CookieHandler {
        Map<String, List<String>> got, put;
        public Map<String, List<String>> get(URI u, Map<String, List<String>> r) throws IOException {
            if (got == null) throw new IOException("x");
            return got;
        }
        public void put(URI u, Map<String, List<String>> r) throws IOException {
            if (got == null) throw new IOException("x");
            put = r;
        }
    }

    private String log(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    private static List<String> s(List<CookieEntry> l) {
        return l.stream().map(c -> c.name + "=" + c.value).toList();
    }

    @Test
    public void cookieJarOverHandler() throws Exception {
        ParsedUrl url = new ParsedUrlBuilder().parse(null, "http://WWW.Example.com/").build();
        Jar j = new Jar();
        // Cookie headers are split on semicolons and names starting with $ are dropped. Paired
        // quotes are stripped but a lone quote stays, and a bare token becomes a name with an
        // empty value.
        j.got = new TreeMap<>(Map.of("Cookie", List.of("a=1; $Path=/; b=\"x\"; q=\""), "cookie2", List.of("c")));
        ProxyHolder p = new ProxyHolder(j);
        List<CookieEntry> l = p.loadCookies(url);
        assertEquals(List.of("a=1", "b=x", "q=\"", "c="), s(l));
        CookieEntry a = l.get(0);
        // The host is lowercased into the domain, the path defaults to /, and expiresAt takes the
        // fixed value shown.
        assertEquals("www.example.com", a.domain);
        assertEquals("/", a.path);
        assertEquals(253402300799999L, a.expiresAt);
        // The returned list is unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> l.add(a));
        p.saveCookies(url, l.subList(0, 1));
        // Saving writes a single Set-Cookie header with the domain prefixed by a dot.
        assertEquals(Map.of("Set-Cookie", List.of("a=1; domain=.www.example.com; path=/")), j.put);
        j.got = Map.of("X", List.of("d=4"));
        // Having no cookie headers, or getting an IOException from the handler, yields the shared
        // empty list. Failures are logged with the original URL and a trailing ellipsis.
        assertSame(CollectionsKt.emptyList(), p.loadCookies(url));
        j.got = null;
        assertSame(CollectionsKt.emptyList(), p.loadCookies(url));
        p.saveCookies(url, l);
        String g = log("PlatformLog");
        assertTrue(g.contains("Loading cookies failed for http://WWW.Example.com/..."));
        assertTrue(g.contains("Saving cookies failed for http://WWW.Example.com/..."));
        // A real CookieManager round-trips the saved cookies.
        ProxyHolder m = new ProxyHolder(new CookieManager());
        m.saveCookies(url, l.subList(0, 2));
        assertEquals(List.of("a=1", "b=x"), s(m.loadCookies(url)));
    }

    private void post(ProxyHolder p, String k, Object v) {
        // Sends a message whose getPorts returns two port proxies and whose method k returns v.
        p.onPostMessage(null, h("getPorts", new InvocationHandler[] {h(), h()}, k, v), null, true, h());
    }

    @Test
    public void messageListenerDispatches() {
        List<Object> got = new ArrayList<>();
        ProxyHolder p = new ProxyHolder(0, new ListenerHolder(new MessageBridge((m, d) -> got.add(m + d.length()))));
        // JSON with method and data reaches the bridge as the method name plus the data object's
        // key count: scan with 0 here, later x with 1.
        post(p, "getData", "{\"method\":\"scan\",\"data\":{}}");
        assertEquals(List.of("scan0"), got);
        // Malformed JSON is logged and not forwarded.
        post(p, "getData", "{bad");
        assertEquals(1, got.size());
        assertTrue(log("BridgeLog").contains("Error parsing JS message"));
        Set<String> f = ApiFeature.getWebViewApkFeaturesForTesting();
        // The feature set is static and shared, so the finally block removes the added feature
        // again.
        f.add("WEB_MESSAGE_ARRAY_BUFFER");
        try {
            // With array buffer support on, type 0 payloads are read as strings and type 2
            // payloads are dropped; a type 1 payload throws IllegalStateException naming the
            // accessor mismatch.
            post(p, "getMessagePayload", h("getType", 0, "getAsString", "{\"method\":\"x\",\"data\":{\"k\":1}}"));
            assertEquals(List.of("scan0", "x1"), got);
            post(p, "getMessagePayload", h("getType", 2));
            assertEquals(2, got.size());
            IllegalStateException e = assertThrows(IllegalStateException.class, () -> post(p, "getMessagePayload", h("getType", 1, "getAsArrayBuffer", new byte[1])));
            assertEquals("Wrong data accessor type detected. ArrayBuffer expected, but got String", e.getMessage());
        } finally {
            f.remove("WEB_MESSAGE_ARRAY_BUFFER");
        }
    }

    @Test
    public void providerFactoryWrapper() {
        String[] feats = {"A", "B"};
        InvocationHandler inner = h("isMultiProcessEnabled", true, "getAllProfileNames", List.of("p"));
        WebViewProviderFactoryBoundaryInterface f = (WebViewProviderFactoryBoundaryInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebViewProviderFactoryBoundaryInterface.class},
                h("getSupportedFeatures", feats, "createWebView", inner, "getStatics", inner, "getProfileStore", inner));
        ProxyHolder p = new ProxyHolder(0, f);
        // getFeatures passes the boundary array through, while getSupportedFeatures returns its
        // own fixed list.
        assertSame(feats, p.getFeatures());
        assertArrayEquals(new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, p.getSupportedFeatures());
        assertNull(p.createWebView(null).getWebViewClient());
        assertTrue(p.getStatics().isMultiProcessEnabled());
        assertEquals(List.of("p"), p.getProfileStore().getAllProfileNames());
        // Each wrapper call reaches the boundary proxy once and in order, and the wrapper returned
        // by createWebView queries getWebViewClient.
        assertEquals(List.of("getSupportedFeatures", "createWebView", "getWebViewClient", "getStatics",
                "isMultiProcessEnabled", "getProfileStore", "getAllProfileNames"), calls);
    }

    @Test
    public void httpCallbacks() {
        HttpResponse resp = new HttpResponse();
        IOException io = new IOException("x");
        CallContinuation c = new CallContinuation();
        // Kind 10 completes the continuation with the response or a FailureResult; a continuation
        // that is already cancelled stays cancelled.
        new ProxyHolder(10, c).onResult(null, resp);
        assertSame(resp, c.getState());
        c = new CallContinuation();
        new ProxyHolder(10, c).onFailure(null, io);
        assertSame(io, ((FailureResult) c.getState()).exception);
        c = new CallContinuation();
        c.cancel();
        new ProxyHolder(10, c).onFailure(null, io);
        assertTrue(c.getState() instanceof CancelledState);
        List<Object> got = new ArrayList<>();
        // Kind 3 forwards results and failures to the handler in the order they arrive.
        ProxyHolder o = new ProxyHolder(3, new ResponseHandler() {
            public void handleResponse(HttpResponse r) { got.add(r); }
            public void handleFailure(IOException e) { got.add(e); }
        });
        o.onResult(null, resp);
        o.onFailure(null, io);
        assertEquals(List.of(resp, io), got);
    }

    @Test
    public void statusLine() {
        // Protocol, code and message form the status line; the last constructor argument does not
        // appear in it.
        assertEquals("HTTP/1.1 404 Not Found", new TypedHolder(HttpProtocol.HTTP_1_1, "Not Found", 404, 15).toString());
        assertEquals("HTTP/1.0 404 Not Found", new TypedHolder(HttpProtocol.HTTP_1_0, "Not Found", 404, 15).toString());
    }
}
