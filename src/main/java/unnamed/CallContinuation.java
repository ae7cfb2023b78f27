/*
 * A suspended call waiting for its result: state is null while it waits, then the result it was
 * resumed with, or CancelledState after cancel; a result after cancellation is ignored.
 */
package unnamed;

public class CallContinuation {
    private Object state;

    public synchronized Object getState() {
        return state;
    }

    public synchronized void resumeWith(Object result) {
        if (state instanceof CancelledState) return;
        if (state != null) throw new IllegalStateException("Already resumed, but proposed with update " + result);
        state = result;
    }

    public synchronized void cancel() {
        if (state == null) state = new CancelledState();
    }
}
