/*
 * Session-manager listener, told when a session of its registered type starts.
 */
package unnamed;

public interface SessionListener {
    void onSessionStarted(BaseSession session);
}
