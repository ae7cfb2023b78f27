/*
 * Bridge to a session (DispatchTask kinds 17 and 18).
 */
package unnamed;

public final class SessionBridge {
    public final SessionHandle handle = new SessionHandle();
}
