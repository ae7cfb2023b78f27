/*
 * Tests the Cast bridge, mostly through DispatchTask(a, k, b), whose int k selects the operation:
 * 6 checks availability, 7 removes a cast-state listener, 8 binds a session, 9 adds a route
 * callback, 10 attaches a remote client and 11 returns session JSON. Results come back through a
 * PromiseImpl that appends the resolved value to got. Availability depends on the Play services
 * package installed in the shadow package manager. Once available,
 * RNGCCastContext.getSharedInstance returns a single hub whose SessionTracker delegates to a
 * CastContextBinder that the tests drive directly. Device-status callbacks are delivered only
 * after the main looper is idled.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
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
    static DeviceMetadata MD = new DeviceMetadata("a", "n");
    BridgeReactContext ctx = new BridgeReactContext(RuntimeEnvironment.getApplication());
    MediaClient mc = new MediaClient();
    CastHub hub;
    SessionTracker tr;
    CastContextBinder bn;
    List<Object> got = new ArrayList<>();

    /**
     * The resolve callback stores the first argument in got; reject is null, so these tests expect
     * every call to resolve.
     */
    Promise p() { return new PromiseImpl(a -> got.add(a[0]), null); }

    /**
     * Returns "" when nothing resolved, which keeps "no resolution" distinct from a call that
     * resolved with null (checked with assertNull).
     */
    Object r(Runnable x) { got.clear(); x.run(); return got.isEmpty() ? "" : got.get(0); }

    Object r(Object a, int k, Object b) { return r(new DispatchTask(a, k, b)); }

    /**
     * Installs or replaces the Play services package with the given version code and enabled flag,
     * then reruns the availability check (k = 6) and returns its string.
     */
    Object gms(int code, boolean on) {
        PackageInfo i = new PackageInfo();
        i.packageName = G; i.versionCode = code;
        (i.applicationInfo = new ApplicationInfo()).enabled = on;
        shadowOf(ctx.getPackageManager()).installPackage(i);
        return r(ctx, 6, p());
    }

    // Play services installed: the program's shared Cast context on the Cast service stand-in.
    void hub() {
        gms(GOOGLE_PLAY_SERVICES_VERSION_CODE, true);
        hub = RNGCCastContext.getSharedInstance(ctx);
        tr = hub.getSessionTracker();
        bn = (CastContextBinder) tr.delegate.remote;
    }

    /**
     * Returns whatever the tracker now reports as current, so later calls show the newest session.
     */
    ActiveCastSession start(String id) {
        bn.startSession(tr, id);
        return tr.currentSession();
    }

    void status(double v, boolean muted, int input, int standby, ExtraStatus e) {
        bn.reportDeviceStatus(MD, v, muted, input, standby, e);
        // Idling the main looper runs the callbacks that the status report scheduled, before any
        // assertion looks at them.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void d1Availability() throws Exception {
        // With no package installed the check reports "missing" and no shared hub can be created.
        assertEquals("missing", r(ctx, 6, p()));
        assertNull(RNGCCastContext.getSharedInstance(ctx));
        // A pending installer session for the package alone makes the check report "updating".
        PackageInstaller.SessionParams sp = new PackageInstaller.SessionParams(1);
        sp.setAppPackageName(G);
        ctx.getPackageManager().getPackageInstaller().createSession(sp);
        assertEquals("updating", r(ctx, 6, p()));
        int v = GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Version code 1 is below the required version, giving "updateRequired"; the right version
        // but disabled gives "disabled".
        assertEquals("updateRequired", gms(1, true));
        assertEquals("disabled", gms(v, false));
        assertEquals("success", gms(v, true));
        assertSame(RNGCCastContext.getSharedInstance(ctx), RNGCCastContext.getSharedInstance(ctx));
    }

    @Test
    public void d2CastState() throws Exception {
        hub();
        int[] seen = {-1};
        CastStateObserver o = s -> seen[0] = s;
        bn.listeners.put(o, new CastStateListenerStub(o));
        // The listener receives state 1 while registered; after k = 7 removes it from the binder's
        // map, state 2 never reaches it, so seen stays 1.
        bn.setCastState(1);
        r(ctx, 7, new RNGCCastContext(o));
        assertTrue(bn.listeners.isEmpty());
        bn.setCastState(2);
        assertEquals(1, seen[0]);
        bn.listeners.put(o, new CastStateListenerStub(o));
        // With a dead binder the removal fails, and the tracker logs the failure under tag
        // "SessionTracker" with the method name in the message.
        bn.dead = true;
        r(ctx, 7, new RNGCCastContext(o));
        assertTrue(ShadowLog.getLogsForTag("SessionTracker").get(0).msg.contains("removeCastStateListener"));
        bn.dead = false; r(ctx, 7, new RNGCCastContext(null));
        // While Play services is disabled, k = 7 leaves the binder's listener map alone, so one
        // entry remains.
        gms(GOOGLE_PLAY_SERVICES_VERSION_CODE, false);
        r(ctx, 7, new RNGCCastContext(o));
        assertEquals(1, bn.listeners.size());
    }

    @Test
    public void d3Session() {
        hub();
        List<BaseSession> heard = new ArrayList<>();
        SessionListener l = heard::add;
        SessionCallback cb = new SessionCallback() {};
        // The listener hears the started session because it was added for BaseSession.class.
        tr.addListener(l, BaseSession.class);
        ActiveCastSession s = start("s1");
        assertEquals(List.of(s), heard);
        s.listeners.add(cb);
        RNGCCastSession m = new RNGCCastSession(l, cb);
        // k = 8 unregisters the listener from the tracker, hands the current session to m, and
        // removes the callback from that session.
        r(ctx, 8, m);
        assertTrue(tr.listeners.isEmpty());
        assertSame(s, m.castSession);
        assertTrue(s.listeners.isEmpty());
    }

    @Test
    public void d4RouteCallback() {
        hub();
        Object cb = new Object();
        r(ctx, 9, new RNGCDiscoveryManager(cb));
        // k = 9 registers the hub's route filter under the given callback key with flags 0.
        assertSame(hub.routeFilter, RouteManager.from(ctx).callbacks.get(cb));
        assertEquals(0, (int) RouteManager.from(ctx).flags.get(cb));
    }

    @Test
    public void d5Client() {
        hub();
        SessionListener l = s -> {};
        Object cb = new Object();
        // With no session yet, k = 10 registers the listener on the tracker instead of attaching
        // to a client.
        r(ctx, 10, new RNGCRemoteMediaClient(l, cb));
        assertTrue(tr.listeners.containsKey(l));
        ActiveCastSession s = start("s1");
        r(ctx, 10, new RNGCRemoteMediaClient(l, cb));
        // Once a session exists, the callback is attached to its remote client exactly once.
        assertEquals(List.of(cb), s.getRemoteClient().callbacks);
    }

    @Test
    public void d6SessionJson() {
        RNGCSessionManager m = new RNGCSessionManager(ctx);
        // k = 11 resolves null both before the hub exists and when no session is active, and
        // afterwards follows the most recently started session.
        assertNull(r(p(), 11, m));
        hub();
        assertNull(r(p(), 11, m));
        start("s1");
        assertEquals("s1", ((ReadableMap) r(p(), 11, m)).getString("id"));
        start("s2");
        assertEquals("s2", ((ReadableMap) r(p(), 11, m)).getString("id"));
    }

    @Test
    public void d7Status() {
        hub();
        List<String> ev = new ArrayList<>();
        start("s1").listeners.add(new SessionCallback() {
            public void onMetadataChanged(DeviceMetadata m) { ev.add("m"); }
            public void onVolumeChanged() { ev.add("v"); }
            public void onActiveInputChanged(int i) { ev.add("i" + i); }
            public void onStandbyStateChanged(int s) { ev.add("s" + s); }
            public void onApplicationStatusChanged() { ev.add("a"); }
        });
        CastDeviceClient c = bn.device.deviceClient;
        status(0.5, false, -1, -1, new ExtraStatus("e"));
        // A first report sets new metadata, volume, input -1 and standby -1, so all four callbacks
        // fire in this order; the extra status is stored on the device client.
        assertEquals(List.of("m", "v", "i-1", "s-1"), ev);
        assertEquals(new ExtraStatus("e"), c.lastExtraStatus);
        ev.clear();
        // A volume change of 0.00000005 and a NaN volume are both ignored: no callbacks fire and
        // the stored volume stays 0.5.
        status(0.50000005, false, -1, -1, null);
        status(Double.NaN, false, -1, -1, null);
        assertEquals(List.of(), ev);
        assertEquals(0.5, c.volume, 0);
        // Metadata is unchanged here, so only the volume, input and standby callbacks fire.
        status(0.51, true, 1, 0, null);
        assertEquals(List.of("v", "i1", "s0"), ev);
        ev.clear();
        bn.reportApplicationStatus(null);
        bn.reportApplicationStatus("x");
        bn.reportApplicationStatus("x");
        shadowOf(getMainLooper()).idle();
        // Three application-status reports (null, "x", "x") produce two callbacks, and the last
        // value is stored.
        assertEquals(List.of("a", "a"), ev);
        assertEquals("x", c.applicationStatus);
    }

    @Test
    public void d8Requests() throws Exception {
        mc.ready = true;
        // When the client is ready, code 20 turns the array into long track ids and code 21 turns
        // the map into JSON data; both requests are queued in order.
        TrackRequest t = (TrackRequest) new ProxyHolder(20, JavaOnlyArray.of(3, 7)).buildResult(mc);
        assertArrayEquals(new long[] {3, 7}, t.trackIds);
        DataRequest d = (DataRequest) new ProxyHolder(21, JavaOnlyMap.of("k", "v", "a", JavaOnlyArray.of(1, 2))).buildResult(mc);
        assertEquals("v", d.data.getString("k"));
        assertEquals(2, d.data.getJSONArray("a").getInt(1));
        assertEquals(List.of(t, d), mc.queue);
        mc.ready = false;
        // When the client is not ready, both codes return an already-ready result without
        // queueing, so the queue stays at 2.
        assertTrue(new ProxyHolder(20, JavaOnlyArray.of(1)).buildResult(mc).isReady());
        assertTrue(new ProxyHolder(21, JavaOnlyMap.of()).buildResult(mc).isReady());
        assertEquals(2, mc.queue.size());
    }

    @Test
    public void d9InputStatus() {
        hub();
        ActiveCastSession h = start("s1");
        // Reads the active-input state: before any report it is "unknown"; input 1 gives "active",
        // 0 gives "inactive" and 2 resolves null.
        Runnable q = () -> new ProxyHolder(5, p()).resolveStatus(h);
        assertEquals("unknown", r(q));
        status(0, false, 1, -1, null);
        assertEquals("active", r(q));
        status(0, false, 0, -1, null);
        assertEquals("inactive", r(q));
        status(0, false, 2, -1, null);
        assertNull(r(q));
        h.session.connected = false;
        // A disconnected session reports "unknown" whatever input was last seen.
        assertEquals("unknown", r(q));
    }

    @Test
    public void mainThread() throws Exception {
        hub();
        Object[] e = new Object[1];
        // The assertion runs on a worker thread and its message is carried out in e, because a
        // failure thrown on that thread would not fail the test.
        Thread t = new Thread(() -> e[0] = assertThrows(IllegalStateException.class, () -> r(ctx, 8, new RNGCCastSession(s -> {}, null))).getMessage());
        t.start(); t.join();
        assertEquals("Must be called from the main thread.", e[0]);
    }
}
