/*
 * A future completed once from inside: state is null while pending, then the value (NULL for a
 * null value), CANCELLED or a FailureState. get waits for it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Subclasses complete it through finish, which accepts only the first state and wakes all waiters.
 * cancel is just another completion, so it fails once a value or failure is already in. The
 * untimed get delegates to the timed one.
 */
public abstract class BaseFuture implements WatchedFuture {
    static final Object NULL = new Object(), CANCELLED = new Object();
    public volatile Object state;

    /**
     * This method shares the monitor with the timed get, so notifyAll wakes threads blocked in
     * timedWait. A second call returns false and leaves the state untouched.
     */
    protected synchronized boolean finish(Object newState) {
        if (state != null) {
            return false;
        }
        state = newState;
        notifyAll();
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored; nothing is interrupted.
        return finish(CANCELLED);
    }

    @Override
    public boolean isCancelled() {
        return state == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return state != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        try {
            return get(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (TimeoutException e) {
            // With a Long.MAX_VALUE-nanosecond wait, a timeout is not expected, so it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (state == null) {
            // The deadline is fixed once, and each pass waits only for the time left. For example,
            // with a 5 ms timeout and a wakeup at 2 ms, the next wait is 3 ms.
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        if (state == CANCELLED) {
            throw new CancellationException("Task was cancelled.");
        }
        if (state instanceof FailureState failure) {
            throw new ExecutionException(failure.cause);
        }
        // NULL marks a completed null result, because a null state means still pending.
        return state == NULL ? null : state;
    }
}
