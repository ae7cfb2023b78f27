/*
 * Turns 90 kHz MPEG-TS timestamps into microseconds, shifted so the first one maps to
 * firstSampleTimestampUs (Long.MAX_VALUE: no shift).
 */
package unnamed;

public class PtsAdjuster {
    public final long firstSampleTimestampUs;
    public long offsetUs = -9223372036854775807L;

    public PtsAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public synchronized long adjustTsTimestamp(long pts) {
        if (pts == -9223372036854775807L) {
            return pts;
        }
        long us = pts * 1000000 / 90000;
        if (offsetUs == -9223372036854775807L) {
            offsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0 : firstSampleTimestampUs - us;
        }
        return us + offsetUs;
    }
}
