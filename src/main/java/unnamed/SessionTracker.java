/*
 * Session manager: keeps the session listeners and the current session, and the proxy to the Cast service.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionTracker {
    public static final CastLogger logger = new CastLogger("SessionTracker");
    public final RemoteProxy delegate;
    public final Map<SessionListener, Class<?>> listeners = new LinkedHashMap<>();
    public ActiveCastSession current;

    public SessionTracker(RemoteProxy delegate) {
        this.delegate = delegate;
    }

    public void addListener(SessionListener listener, Class<? extends BaseSession> type) {
        listeners.put(listener, type);
    }

    public void removeListener(SessionListener listener, Class<? extends BaseSession> type) {
        listeners.remove(listener, type);
    }

    public ActiveCastSession currentSession() {
        return current;
    }
}
