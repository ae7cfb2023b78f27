/*
 * Pending media-channel request that sets the active track ids.
 */
package unnamed;

public class TrackRequest extends DataRequest {
    public final long[] trackIds;

    public TrackRequest(MediaClient client, long[] trackIds, int kind) {
        super(client, null, kind);
        this.trackIds = trackIds;
    }
}
