package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.google.android.gms.common.GoogleApiAvailabilityLight.*;

import android.content.pm.*;

import com.facebook.react.bridge.*;
import com.reactnative.googlecast.api.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    static String G = GOOGLE_PLAY_SERVICES_PACKAGE;
    BridgeReactContext ctx = new BridgeReactContext(RuntimeEnvironment.getApplication());
    CastContextBinder bn = new CastContextBinder();
    CastHub hub = CastHub.shared = new CastHub(bn, new RouteFilter("cat"));
    MediaClient mc = new MediaClient();
    SessionTracker tr = hub.stateTracker;
    List<Object> got = new ArrayList<>();

    @After public void reset() { CastHub.shared = null; }

    Promise p() { return new PromiseImpl(a -> got.add(a[0]), null); }

    Object r(Runnable x) { got.clear(); x.run(); return got.isEmpty() ? "" : got.get(0); }

    Object r(Object a, int k, Object b) { return r(new DispatchTask(a, k, b)); }

    ActiveCastSession start() { return tr.current = new ActiveCastSession("s1", mc); }

    Object gms(int code, boolean on) {
        PackageInfo i = new PackageInfo();
        i.packageName = G; i.versionCode = code;
        (i.applicationInfo = new ApplicationInfo()).enabled = on;
        shadowOf(ctx.getPackageManager()).installPackage(i);
        return r(ctx, 6, p());
    }

    static DeviceStatus st(double v) {
        DeviceStatus s = new DeviceStatus();
        s.reportedMetadata = new DeviceMetadata("a", "n"); s.reportedVolume = v;
        return s;
    }

    @Test
    public void d1Availability() throws Exception {
        assertEquals("missing", r(ctx, 6, p()));
        PackageInstaller.SessionParams sp = new PackageInstaller.SessionParams(1);
        sp.setAppPackageName(G);
        ctx.getPackageManager().getPackageInstaller().createSession(sp);
        assertEquals("updating", r(ctx, 6, p()));
        int v = GOOGLE_PLAY_SERVICES_VERSION_CODE;
        assertEquals("updateRequired", gms(1, true));
        assertEquals("disabled", gms(v, false));
        assertEquals("success", gms(v, true));
    }

    @Test
    public void d2CastState() throws Exception {
        int[] seen = {-1};
        CastStateObserver o = s -> seen[0] = s;
        bn.listeners.put(o, new CastStateListenerStub(o));
        bn.setCastState(1);
        r(ctx, 7, new RNGCCastContext(o));
        assertTrue(bn.listeners.isEmpty());
        bn.setCastState(2);
        assertEquals(1, seen[0]);
        bn.listeners.put(o, new CastStateListenerStub(o));
        bn.dead = true;
        r(ctx, 7, new RNGCCastContext(o));
        assertTrue(ShadowLog.getLogsForTag("SessionTracker").get(0).msg.contains("removeCastStateListener"));
        bn.dead = false; r(ctx, 7, new RNGCCastContext(null));
        CastHub.shared = null;
        r(ctx, 7, new RNGCCastContext(o));
        assertEquals(1, bn.listeners.size());
    }

    @Test
    public void d3Session() {
        SessionListener l = s -> {};
        SessionCallback cb = new SessionCallback() {};
        ActiveCastSession s = start();
        s.listeners.add(cb);
        tr.addListener(l, BaseSession.class);
        RNGCCastSession m = new RNGCCastSession(l, cb);
        r(ctx, 8, m);
        assertTrue(tr.listeners.isEmpty());
        assertSame(s, RNGCCastSession.b(m));
        assertTrue(s.listeners.isEmpty());
    }

    @Test
    public void d4RouteCallback() {
        Object cb = new Object();
        r(ctx, 9, new RNGCDiscoveryManager(cb));
        assertSame(hub.routeFilter, RouteManager.from(ctx).callbacks.get(cb));
        assertEquals(0, (int) RouteManager.from(ctx).flags.get(cb));
    }

    @Test
    public void d5Client() {
        SessionListener l = s -> {};
        Object cb = new Object();
        r(ctx, 10, new RNGCRemoteMediaClient(l, cb));
        assertTrue(tr.listeners.containsKey(l));
        tr.current = new ActiveCastSession("s0", null);
        r(ctx, 10, new RNGCRemoteMediaClient(l, cb));
        start();
        r(ctx, 10, new RNGCRemoteMediaClient(l, cb));
        assertEquals(List.of(cb), mc.callbacks);
    }

    @Test
    public void d6SessionJson() {
        RNGCSessionManager m = new RNGCSessionManager(ctx);
        start();
        assertEquals("s1", ((ReadableMap) r(p(), 11, m)).getString("id"));
        CastHub.shared = null;
        assertNull(r(p(), 11, m));
    }

    @Test
    public void d7Status() {
        List<String> ev = new ArrayList<>();
        DeviceStatusRelay r = new DeviceStatusRelay(new CastDeviceClient(new DeviceListener() {
            public void onMetadataChanged(DeviceMetadata m) { ev.add("m"); }
            public void onVolumeChanged() { ev.add("v"); }
            public void onActiveInputChanged(int i) { ev.add("i" + i); }
            public void onStandbyStateChanged(int s) { ev.add("s" + s); }
            public void onApplicationStatusChanged() { ev.add("a"); }
        }));
        CastDeviceClient c = r.deviceClient;
        DeviceStatus s = st(0.5);
        s.reportedExtra = new ExtraStatus("e");
        r(r, 26, s);
        assertEquals(List.of("m", "v", "i-1", "s-1"), ev);
        assertEquals(new ExtraStatus("e"), c.lastExtraStatus);
        ev.clear();
        r(r, 26, st(0.50000005));
        r(r, 26, st(Double.NaN));
        assertEquals(List.of(), ev);
        assertEquals(0.5, c.volume, 0);
        s = st(0.51);
        s.reportedMuted = true; s.reportedActiveInput = 1; s.reportedStandbyState = 0;
        r(r, 26, s);
        assertEquals(List.of("v", "i1", "s0"), ev);
        ev.clear();
        r(r, 27, new ApplicationStatus(null));
        r(r, 27, new ApplicationStatus("x"));
        r(r, 27, new ApplicationStatus("x"));
        assertEquals(List.of("a", "a"), ev);
        assertEquals("x", c.applicationStatus);
    }

    @Test
    public void d8Requests() throws Exception {
        mc.ready = true;
        TrackRequest t = (TrackRequest) new ProxyHolder(20, JavaOnlyArray.of(3, 7)).buildResult(mc);
        assertArrayEquals(new long[] {3, 7}, t.trackIds);
        DataRequest d = (DataRequest) new ProxyHolder(21, JavaOnlyMap.of("k", "v", "a", JavaOnlyArray.of(1, 2))).buildResult(mc);
        assertEquals("v", d.data.getString("k"));
        assertEquals(2, d.data.getJSONArray("a").getInt(1));
        assertEquals(List.of(t, d), mc.queue);
        mc.ready = false;
        assertTrue(new ProxyHolder(20, JavaOnlyArray.of(1)).buildResult(mc).isReady());
        assertTrue(new ProxyHolder(21, JavaOnlyMap.of()).buildResult(mc).isReady());
        assertEquals(2, mc.queue.size());
    }

    @Test
    public void d9InputStatus() {
        ActiveCastSession h = start();
        Runnable q = () -> new ProxyHolder(5, p()).resolveStatus(h);
        assertEquals("unknown", r(q));
        h.session = new RemoteSession();
        h.session.activeInputState = 1;
        assertEquals("unknown", r(q));
        h.session.connected = true;
        assertEquals("active", r(q));
        DeviceStatus s = st(0); s.reportedActiveInput = 0;
        r(new DeviceStatusRelay(new CastDeviceClient(h)), 26, s);
        assertEquals("inactive", r(q));
        h.session.activeInputState = 2;
        assertNull(r(q));
    }

    @Test
    public void mainThread() throws Exception {
        Object[] e = new Object[2];
        Thread t = new Thread(() -> {
            e[0] = assertThrows(IllegalStateException.class, () -> Checks.checkMainThread("m")).getMessage();
            e[1] = assertThrows(IllegalStateException.class, () -> r(ctx, 8, new RNGCCastSession(s -> {}, null)));
        });
        t.start(); t.join();
        assertEquals("m", e[0]);
        assertNotNull(e[1]);
        Checks.checkMainThread("m");
    }
}
