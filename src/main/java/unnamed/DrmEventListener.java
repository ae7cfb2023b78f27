/*
 * Hears DRM events (MediaDrm.EVENT_*) from a DrmBackend.
 */
package unnamed;

public interface DrmEventListener {
    void onEvent(DrmBackend drm, byte[] sessionId, int event, int extra, byte[] data);
}
