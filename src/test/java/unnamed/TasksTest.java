/*
 * Robolectric tests for task and future plumbing run through DispatchTask. They cover copying a
 * source future's outcome into a ChainedFuture, cancellation flowing back to a source, completing
 * a TaskSource from a Callable, ContinuationTask results, and several one-step dispatches that
 * hand a value to a target. The run helper builds and runs one DispatchTask, so every call reads
 * as source, kind, target.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static void run(Object a, int k, Object b) {
        new DispatchTask(a, k, b).run();
    }

    /**
     * Chains f into a fresh ChainedFuture with kind 0 and returns the cause from its FailureState;
     * the cast fails if the chain succeeded instead.
     */
    private static Throwable chain(Future<?> f) {
        ChainedFuture out = new ChainedFuture();
        run(f, 0, out);
        return ((FailureState) out.state).cause;
    }

    @Test
    public void futureChaining() throws Exception {
        ChainedFuture src = new ChainedFuture(), out = new ChainedFuture();
        src.complete("v");
        run(src, 0, out);
        assertEquals("v", out.get());
        ChainedFuture failed = new ChainedFuture();
        Error boom = new Error();
        failed.setException(boom);
        // Errors pass through unchanged, and a FutureTask failure arrives unwrapped rather than as
        // an ExecutionException. A cancelled task gives CancellationException, and a task never
        // run gives IllegalStateException.
        assertSame(boom, chain(failed));
        IOException io = new IOException();
        FutureTask<Object> t = new FutureTask<>(() -> { throw io; });
        t.run();
        assertSame(io, chain(t));
        t = new FutureTask<>(() -> 1);
        t.cancel(false);
        assertTrue(chain(t) instanceof CancellationException);
        assertTrue(chain(new FutureTask<>(() -> 1)) instanceof IllegalStateException);
        assertEquals("DispatchTask{" + out + "}", new DispatchTask(null, 0, out).toString());
    }

    @Test
    public void cancellationPropagates() {
        List<Boolean> got = new ArrayList<>();
        ChainedFuture other = new ChainedFuture() {
            public boolean cancel(boolean i) { got.add(i); return super.cancel(i); }
        };
        ChainedFuture w = new ChainedFuture();
        // Kind 25 does nothing while w is live; once w is cancelled it cancels the other future
        // with interruption allowed.
        run(other, 25, w);
        assertTrue(got.isEmpty());
        w.cancel(false);
        run(other, 25, w);
        assertEquals(List.of(true), got);
        assertTrue(other.isCancelled());
    }

    @Test
    public void taskFromCallable() {
        TaskSource s = new TaskSource();
        run(s, 13, (Callable<Object>) () -> 5);
        assertEquals(5, s.task.value);
        try {
            // Setting a second result on a completed task throws IllegalStateException, whose
            // cause carries the task's message, and the first value is kept.
            run(s, 13, (Callable<Object>) () -> 6);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Cannot set the result of a completed task.", e.getCause().getMessage());
        }
        assertEquals(5, s.task.value);
        Callable<Object> c = () -> { throw new CancellationException(); };
        TaskSource s2 = new TaskSource();
        // A Callable throwing CancellationException cancels the task; repeating it throws
        // IllegalStateException directly, with no cause wrapping.
        run(s2, 13, c);
        assertTrue(s2.task.canceled);
        try {
            run(s2, 13, c);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Cannot cancel a completed task.", e.getMessage());
        }
        TaskSource s3 = new TaskSource();
        Exception x = new Exception();
        run(s3, 13, (Callable<Object>) () -> { throw x; });
        assertSame(x, s3.task.failure);
    }

    private static TaskResult cont(TaskResult src, ContinuationFunction f) {
        ContinuationTask t = new ContinuationTask(f);
        run(src, 99, t);
        return t.result;
    }

    @Test
    public void continuation() {
        TaskResult done = new TaskResult();
        done.setSuccess(2);
        // Kind 99 applies the function to a successful source: 2 times 10 gives 20.
        assertEquals(20, cont(done, r -> (Integer) r.value * 10).value);
        TaskResult c = new TaskResult();
        c.markCanceled();
        // A cancelled source cancels the continuation without ever calling the function.
        TaskResult r = cont(c, x -> { throw new AssertionError(); });
        assertTrue(r.canceled && r.complete);
        Exception cause = new Exception();
        // A ContinuationException with an Exception cause is unwrapped to that cause, while one
        // with an Error cause is stored as the wrapper itself. Any other exception is stored as
        // thrown.
        assertSame(cause, cont(done, x -> { throw new ContinuationException(cause); }).failure);
        ContinuationException w = new ContinuationException(new Error());
        assertSame(w, cont(done, x -> { throw w; }).failure);
        Exception e = new IOException();
        assertSame(e, cont(done, x -> { throw e; }).failure);
    }

    @Test
    public void smallDispatches() {
        List<Object> got = new ArrayList<>();
        Dispatchable d = new Dispatchable() {};
        run((DispatchTarget) got::add, 1, d);
        ValueHolder h = new ValueHolder();
        run(h, 2, "x");
        assertEquals("x", h.value);
        // Kind 12 runs the continuation, which passes kotlin Unit to got.
        run(new TaskDispatcher(new Handler(Looper.getMainLooper())), 12, new PendingContinuation(got::add));
        RegistryOwner o = new RegistryOwner();
        o.registry.entries.put("k", 1);
        o.registry.entries.put("j", 2);
        // Kind 16 removes only the named key from the registry.
        run(o, 16, "k");
        assertEquals(Set.of("j"), o.registry.entries.keySet());
        SessionBridge b = new SessionBridge();
        EventPayload p = new EventPayload() {};
        // Kind 17 delivers an event: the listener records its first argument, the event code (both
        // 25 here) and the payload. Kind 18 then passes the change to observers.
        b.handle.core.eventQueue.listeners.add((f, e) -> got.addAll(List.of(f, e.code, e.payload)));
        run(b, 17, p);
        StateChange ch = new StateChange() {};
        b.handle.core.observers.addObserver((ob, arg) -> got.add(arg));
        run(b, 18, ch);
        RouteFilter rf = new RouteFilter();
        run((RouteSelectorSink) got::add, 22, rf);
        // The expected order follows the dispatches: d, Unit, the event triple, the state change,
        // then the route filter.
        assertEquals(List.of(d, kotlin.Unit.INSTANCE, 25, 25, p, ch, rf), got);
    }
}
