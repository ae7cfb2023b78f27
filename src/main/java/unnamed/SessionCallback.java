/*
 * A listener added to a Cast session; hears the device callbacks the session forwards.
 */
package unnamed;

public interface SessionCallback extends DeviceListener {
}
