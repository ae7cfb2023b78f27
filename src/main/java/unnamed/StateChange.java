/*
 * A change announced to a session's observers (DispatchTask kind 18).
 */
package unnamed;

public interface StateChange {
}
