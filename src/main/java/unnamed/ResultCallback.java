/*
 * Hands a result to a listener object, or reports a failure.
 */
package unnamed;

public interface ResultCallback {
    void dispatchResult(Object listener);

    void onError(Throwable error);
}
