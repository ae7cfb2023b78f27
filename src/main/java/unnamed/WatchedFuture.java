/*
 * A future whose outcome others watch, e.g. to pass its cancellation on (DispatchTask kind 25).
 */
package unnamed;

import java.util.concurrent.Future;

public interface WatchedFuture extends Future<Object> {
}
