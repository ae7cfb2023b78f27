/*
 * A load started event with its retry count.
 */
package unnamed;

/**
 * Event value fixed at construction: the source, load task and media info of a started load plus
 * its retry count.
 */
public class LoadStartAction implements ListenerAction {
    public final TypedHolder source;
    public final LoadEventInfo loadEvent;
    public final MediaLoadInfo loadInfo;
    public final int retryCount;

    public LoadStartAction(TypedHolder source, LoadEventInfo loadEvent, MediaLoadInfo loadInfo, int retryCount) {
        this.source = source;
        this.loadEvent = loadEvent;
        this.loadInfo = loadInfo;
        this.retryCount = retryCount;
    }
}
