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

    // A session started on a device: it becomes current, connected to the device, and every listener
    // registered for its type is told. The device reports to it through the returned relay.
    public DeviceStatusRelay startSession(String sessionId) {
        ActiveCastSession session = new ActiveCastSession(sessionId, new MediaClient());
        session.session = new RemoteSession();
        session.session.connected = true;
        current = session;
        listeners.forEach((listener, type) -> {
            if (type.isInstance(session)) {
                listener.onSessionStarted(session);
            }
        });
        return new DeviceStatusRelay(new CastDeviceClient(session));
    }
}
