/*
 * Priority an event is uploaded with.
 */
package unnamed;

public enum EventPriority {
    DEFAULT, VERY_LOW
}
