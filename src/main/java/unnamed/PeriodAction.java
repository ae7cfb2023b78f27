/*
 * A media event tied to a media period (kind 6: data read from the period's stream).
 */
package unnamed;

public class PeriodAction implements ListenerAction {
    public final int kind;
    public final TypedHolder source;
    public final MediaPeriodKey periodKey;
    public final MediaLoadInfo loadInfo;

    public PeriodAction(int kind, TypedHolder source, MediaPeriodKey periodKey, MediaLoadInfo loadInfo) {
        this.kind = kind;
        this.source = source;
        this.periodKey = periodKey;
        this.loadInfo = loadInfo;
    }
}
