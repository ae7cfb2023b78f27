/*
 * A suspended computation waiting for a value; resumeOn hands the value to it on a dispatcher,
 * once.
 */
package unnamed;

import java.util.function.Consumer;

public final class PendingContinuation {
    public final Consumer<Object> resume;
    public boolean resumed;

    public PendingContinuation(Consumer<Object> resume) {
        this.resume = resume;
    }

    public synchronized void resumeOn(TaskDispatcher dispatcher, Object value) {
        if (resumed) {
            throw new IllegalStateException("Already resumed");
        }
        resumed = true;
        dispatcher.execute(() -> resume.accept(value));
    }
}
