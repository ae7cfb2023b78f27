/*
 * Finds the byte position of a target timestamp in a packet input, one window at a time.
 */
package unnamed;

public interface TimestampSeeker {
    SeekResult getSeekPoint(PacketInput input, long targetTimestamp);

    /** Drops the bytes kept from the last search. */
    void discardInput();
}
