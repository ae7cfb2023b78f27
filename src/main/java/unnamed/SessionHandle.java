/*
 * Handle through which a SessionBridge reaches the session's core.
 */
package unnamed;

public final class SessionHandle {
    public final SessionCore core = new SessionCore();
}
