/*
 * A load started (type 1) or canceled (type 0) event from the source dispatcher.
 */
package unnamed;

public class LoadEventAction implements ListenerAction {
    public final TypedHolder source;
    public final LoadEventInfo loadEvent;
    public final MediaLoadInfo loadInfo;
    public final int type;

    public LoadEventAction(TypedHolder source, LoadEventInfo loadEvent, MediaLoadInfo loadInfo, int type) {
        this.source = source;
        this.loadEvent = loadEvent;
        this.loadInfo = loadInfo;
        this.type = type;
    }
}
