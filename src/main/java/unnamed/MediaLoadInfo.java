/*
 * What a media load was for: data and track type, format, selection reason and data, and media
 * start and end times in ms.
 */
package unnamed;

public class MediaLoadInfo {
    public final int dataType;
    public final int trackType;
    public final TrackFormat format;
    public final int selectionReason;
    public final Object selectionData;
    public final long startMs;
    public final long endMs;

    public MediaLoadInfo(int dataType, int trackType, TrackFormat format, int selectionReason, Object selectionData, long startMs, long endMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
