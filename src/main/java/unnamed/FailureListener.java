/*
 * Hears the exception a call failed with.
 */
package unnamed;

public interface FailureListener {
    void setFailure(Exception e);
}
