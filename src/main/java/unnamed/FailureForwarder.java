/*
 * The listener a failure is forwarded to; one thing with ConnectionFailedListener.
 */
package unnamed;

public interface FailureForwarder extends ConnectionFailedListener {
}
