/*
 * The current Cast session: its remote media client and its listeners, to which it forwards what the
 * device client reports.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Receives the device client's callbacks as a DeviceListener and passes each one on to every
 * registered SessionCallback. The remote media client and session id are fixed at construction.
 * Only an active-input change also touches shared state, by writing the new input into the held
 * session before the listeners are told.
 */
public class ActiveCastSession extends SessionHolder implements DeviceListener {
    public final String sessionId;
    public final MediaClient remoteClient;
    /**
     * LinkedHashSet: callbacks fire in the order they were added, and adding the same callback
     * twice registers it once.
     */
    public final Set<SessionCallback> listeners = new LinkedHashSet<>();

    public ActiveCastSession(String sessionId, MediaClient remoteClient) {
        this.sessionId = sessionId;
        this.remoteClient = remoteClient;
    }

    public MediaClient getRemoteClient() {
        return remoteClient;
    }

    public void onMetadataChanged(DeviceMetadata metadata) {
        listeners.forEach(l -> l.onMetadataChanged(metadata));
    }

    public void onVolumeChanged() {
        listeners.forEach(SessionCallback::onVolumeChanged);
    }

    public void onActiveInputChanged(int activeInput) {
        // The input is stored before the listeners run, so a listener reading
        // session.activeInputState already sees the new value. With no session held, only the
        // listeners are told.
        if (session != null) {
            session.activeInputState = activeInput;
        }
        listeners.forEach(l -> l.onActiveInputChanged(activeInput));
    }

    public void onStandbyStateChanged(int standbyState) {
        listeners.forEach(l -> l.onStandbyStateChanged(standbyState));
    }

    public void onApplicationStatusChanged() {
        listeners.forEach(SessionCallback::onApplicationStatusChanged);
    }
}
