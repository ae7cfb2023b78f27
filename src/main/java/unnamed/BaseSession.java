/*
 * Base of the session types; its class token selects which sessions a SessionListener hears.
 */
package unnamed;

public abstract class BaseSession {
}
