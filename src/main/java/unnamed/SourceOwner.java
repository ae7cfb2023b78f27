/*
 * A media source that hands its playlist results to a coordinator.
 */
package unnamed;

public class SourceOwner {
    public final PlaybackCoordinator coordinator;

    public SourceOwner(PlaybackCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
