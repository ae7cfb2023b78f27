/*
 * Forwards MediaDrm's framework events to a DrmEventListener, naming the backend as the source.
 */
package unnamed;

import android.media.MediaDrm;

public class DrmEventBridge implements MediaDrm.OnEventListener {
    public final DrmBackend backend;
    public final DrmEventListener listener;

    public DrmEventBridge(DrmBackend backend, DrmEventListener listener) {
        this.backend = backend;
        this.listener = listener;
    }

    @Override
    public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
        listener.onEvent(backend, sessionId, event, extra, data);
    }
}
