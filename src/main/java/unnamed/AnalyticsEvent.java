/*
 * An analytics event before transport: its code, message and priority.
 */
package unnamed;

public class AnalyticsEvent {
    public final Integer code;
    public final ProtoMessage payload;
    public final EventPriority priority;

    public AnalyticsEvent(Integer code, ProtoMessage payload, EventPriority priority) {
        this.code = code;
        this.payload = payload;
        this.priority = priority;
    }
}
