/*
 * Hears a playback position jump: old and new position and the reason code.
 */
package unnamed;

public interface DiscontinuityListener {
    void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason);
}
