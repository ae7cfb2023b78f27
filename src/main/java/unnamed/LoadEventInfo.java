/*
 * One load task: its id and the URI it loads.
 */
package unnamed;

public class LoadEventInfo {
    public final long loadTaskId;
    public final String uri;

    public LoadEventInfo(long loadTaskId, String uri) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
    }
}
