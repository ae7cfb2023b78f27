/*
 * A load error event with its exception and whether the load was canceled.
 */
package unnamed;

import java.io.IOException;

public class LoadErrorAction implements ListenerAction {
    public final TypedHolder source;
    public final LoadEventInfo loadEvent;
    public final MediaLoadInfo loadInfo;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorAction(TypedHolder source, LoadEventInfo loadEvent, MediaLoadInfo loadInfo, IOException error, boolean wasCanceled) {
        this.source = source;
        this.loadEvent = loadEvent;
        this.loadInfo = loadInfo;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }
}
