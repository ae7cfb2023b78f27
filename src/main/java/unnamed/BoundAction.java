/*
 * A media event with its dispatcher (window index in counter, period in primary) and load
 * info; kind 21 is a downstream format change.
 */
package unnamed;

public class BoundAction implements ListenerAction {
    public final TypedHolder source;
    public final int kind;
    public final MediaLoadInfo loadInfo;

    public BoundAction(TypedHolder source, int kind, MediaLoadInfo loadInfo) {
        this.source = source;
        this.kind = kind;
        this.loadInfo = loadInfo;
    }
}
