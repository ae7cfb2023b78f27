/*
 * Robolectric tests for service connection handling, each built by running a DispatchTask with a
 * kind number over a source and a target. They cover how a ServiceConnectTask records a
 * ConnectionResult on a ServiceClient, launching an activity or a market page through a background
 * executor, a ServiceConnectionManager that queues tasks until its service binds, and failures
 * reported on a StatusPendingResult. The shared got list collects everything the callbacks
 * deliver, so the assertions also check their order.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.*;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceBroker broker = new ServiceBroker();
    private final List<Object> got = new ArrayList<>();

    /**
     * Runs kind 14 with a ConnectionResult of the given code; for a nonzero code, that result must
     * be the last entry forwarded to got.
     */
    private ServiceConnectTask connect(ApiManager m, int code, ServiceClient c, AccountAccessor a) {
        var t = new ServiceConnectTask(m, new ApiKey("a"), c, a, Set.of("t"));
        var o = new ConnectionResult(code, null, null);
        new DispatchTask(o, 14, t).run();
        if (code != 0) assertSame(o, got.get(got.size() - 1));
        return t;
    }

    @Test
    public void connectionOutcome() {
        broker.granted.addAll(List.of("s", "t"));
        var m = new ApiManager();
        var acc = new ServiceClient(broker, Set.of("s"), true);
        // With no ClientConnection registered under the key, the task leaves connected false.
        assertFalse(connect(m, 0, acc, null).connected);
        m.clients.put(new ApiKey("a"), new ClientConnection(got::add));
        assertTrue(connect(m, 0, acc, null).connected);
        // An account-bound client with no accessor gets no service. With an accessor it stores
        // that accessor and takes the task's scopes, while a plain client ignores the accessor and
        // keeps its own scopes.
        assertNull(acc.service);
        var a = new AccountAccessor(null);
        connect(m, 0, acc, a);
        assertSame(a, acc.accessor);
        assertEquals(Set.of("t"), acc.connectedScopes);
        var plain = new ServiceClient(broker, Set.of("s"), false);
        connect(m, 0, plain, a);
        assertNull(plain.accessor);
        assertEquals(Set.of("s"), plain.connectedScopes);
        var bad = new ServiceClient(broker, Set.of("z"), false);
        // A scope the broker did not grant still marks the task connected but leaves no service,
        // and an error result with code 10 is the first entry forwarded to got.
        assertTrue(connect(m, 0, bad, null).connected);
        assertNull(bad.service);
        assertEquals(10, ((ConnectionResult) got.get(0)).getErrorCode());
        connect(m, 7, plain, null);
    }

    @Test
    public void launchThroughGate() throws Exception {
        var cn = new ComponentName(app, "unnamed.X");
        // The component must be registered for the intent to resolve. The executor is shut down
        // and awaited so the queued launch has finished before the started activity is checked.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        var ex = new BackgroundExecutor();
        var extras = new Bundle();
        extras.putString("a", "b");
        new DispatchTask(new LaunchRequest(app, new Intent().setComponent(cn), extras), 20, ex).run();
        ex.shutdown();
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
        var i = shadowOf(app).getNextStartedActivity();
        assertEquals(cn, i.getComponent());
        assertEquals("b", i.getStringExtra("a"));
        var ex2 = new BackgroundExecutor();
        var other = new Intent().setComponent(new ComponentName("com.o", "com.o.A"));
        // A component that can't be resolved falls back to a market details URI for its package,
        // started directly, so no task reaches the executor.
        new DispatchTask(new LaunchRequest(app, other, null), 20, ex2).run();
        assertEquals("market://details?id=com.o", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(0, ex2.getTaskCount());
    }

    @Test
    public void boundServiceRunner() {
        var cn = new ComponentName(app, "unnamed.Svc");
        var binder = new Binder();
        shadowOf(app).setComponentNameAndServiceForBindService(cn, binder);
        // Records the bind flags, which must come first in got.
        var ctx = new ContextWrapper(app) {
            public boolean bindService(Intent i, ServiceConnection c, int f) {
                got.add(f);
                return super.bindService(i, c, f);
            }
        };
        var m = new ServiceConnectionManager(ctx, new Intent().setComponent(cn));
        // The first task starts binding and waits, and the second joins the queue. Idling the main
        // looper delivers the connection and runs both in order; the third then runs at once.
        // Expected order: flags 65, the binder, 2, 3.
        new DispatchTask(m, 23, (Runnable) () -> got.add(m.boundService.asBinder())).run();
        new DispatchTask(m, 23, (Runnable) () -> got.add(2)).run();
        shadowOf(Looper.getMainLooper()).idle();
        new DispatchTask(m, 23, (Runnable) () -> got.add(3)).run();
        assertEquals(List.of(65, binder, 2, 3), got);
        var bad = new ComponentName(app, "unnamed.Bad");
        shadowOf(app).declareComponentUnbindable(bad);
        // When binding is refused, the manager drops its queued tasks and stops reporting a
        // binding in progress.
        var m2 = new ServiceConnectionManager(app, new Intent().setComponent(bad));
        new DispatchTask(m2, 23, (Runnable) () -> got.add(4)).run();
        assertFalse(m2.bindingInProgress);
        assertTrue(m2.pendingTasks.isEmpty());
    }

    private Status fail(Exception e) {
        var r = new StatusPendingResult(Looper.getMainLooper());
        // The result callback is delivered through the main looper, so the looper must be idled
        // before the Status is read.
        new ProxyHolder(0, r).setFailure(e);
        r.setResultCallback(got::add);
        shadowOf(Looper.getMainLooper()).idle();
        return (Status) got.remove(0);
    }

    @Test
    public void connectionEventsAndFailure() {
        broker.granted.add("s");
        var c = new ServiceClient(broker, Set.of("s"), false);
        // The failure listener is another ProxyHolder that forwards what it receives to got.
        c.failureListener = new ProxyHolder(0, (FailureForwarder) got::add);
        var ph = new ProxyHolder(c);
        // A success result sets the client's scopes and service; a failure result goes to the
        // failure listener unchanged.
        ph.onReportServiceBinding(new ConnectionResult(0, null, null));
        assertEquals(Set.of("s"), c.connectedScopes);
        assertNotNull(c.service);
        var s = new ConnectionResult(4, null, null);
        ph.onReportServiceBinding(s);
        assertEquals(List.of(s), got);
        got.clear();
        // An ApiError keeps its Status code and message, while any other exception becomes code 8
        // with the message unknown error.
        var st = fail(new ApiError(new Status(7, "net")));
        assertEquals(7, st.getStatusCode());
        assertEquals("net", st.getStatusMessage());
        st = fail(new RuntimeException());
        assertEquals(8, st.getStatusCode());
        assertEquals("unknown error", st.getStatusMessage());
    }
}
