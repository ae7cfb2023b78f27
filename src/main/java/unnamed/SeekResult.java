/*
 * One step of a timestamp search: type 0 target found at position, -1 position overestimated,
 * -2 underestimated (timestamp and position give the new bound), -3 no timestamp in the window.
 */
package unnamed;

public class SeekResult {
    public static final SeekResult NO_TIMESTAMP_IN_RANGE = new SeekResult(-9223372036854775807L, -1, -3);
    public static final SeekResult EMPTY_RESULT = NO_TIMESTAMP_IN_RANGE;

    public final long timestamp;
    public final long position;
    public final int type;

    public SeekResult(long timestamp, long position, int type) {
        this.timestamp = timestamp;
        this.position = position;
        this.type = type;
    }
}
