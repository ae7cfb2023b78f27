/*
 * A Cast session as the active-input query sees it: the link to the device it runs on.
 */
package unnamed;

public class SessionHolder extends BaseSession {
    public RemoteSession session;
}
