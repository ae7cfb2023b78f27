/*
 * A notification with no data, delivered to the signal sinks.
 */
package unnamed;

public class Signal {
}
