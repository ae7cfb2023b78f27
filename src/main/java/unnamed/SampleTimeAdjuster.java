/*
 * The same timestamp adjuster as PtsAdjuster, under the name the stream seeker uses.
 */
package unnamed;

public class SampleTimeAdjuster extends PtsAdjuster {
    public SampleTimeAdjuster(long firstSampleTimestampUs) {
        super(firstSampleTimestampUs);
    }
}
