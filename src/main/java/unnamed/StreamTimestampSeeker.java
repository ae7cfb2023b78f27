/*
 * TimestampSeeker's counterpart over a StreamInput.
 */
package unnamed;

import java.io.IOException;

public interface StreamTimestampSeeker {
    SeekResult getSeekPointFromStream(StreamInput input, long targetTimestamp) throws IOException;

    /** Drops the bytes kept from the last search. */
    void resetBuffer();
}
