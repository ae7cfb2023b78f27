/*
 * Reads the outcome of a future that is already done, without being interrupted.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Returns a done future's value or throws ExecutionException for its failure; a future not yet
 * done is refused instead of blocking.
 */
public final class FutureHelper {
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // A done future returns at once, so get is simply retried.
                    interrupted = true;
                }
            }
        } finally {
            // The swallowed interrupt is restored so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
