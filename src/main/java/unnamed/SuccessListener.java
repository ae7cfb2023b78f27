/*
 * Receives a state to resolve a pending status request with.
 */
package unnamed;

public interface SuccessListener {
    void resolveStatus(Object state);
}
