/*
 * Receives dispatchables (DispatchTask kind 1).
 */
package unnamed;

public interface DispatchTarget {
    void receive(Dispatchable item);
}
