/*
 * Takes the route selector to use (DispatchTask kind 22).
 */
package unnamed;

public interface RouteSelectorSink {
    void applySelector(RouteFilter selector);
}
