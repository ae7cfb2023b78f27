/*
 * State of a CallContinuation that was cancelled before it got a result.
 */
package unnamed;

public final class CancelledState {
}
