/*
 * Terminal state of a BaseFuture that failed: holds the cause.
 */
package unnamed;

public final class FailureState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
