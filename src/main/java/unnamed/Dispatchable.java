/*
 * Anything handed to a DispatchTarget.
 */
package unnamed;

public interface Dispatchable {
}
