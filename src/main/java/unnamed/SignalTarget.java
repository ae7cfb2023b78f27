/*
 * What a signal sink acts for; a sink without one fails.
 */
package unnamed;

public interface SignalTarget {
}
