/*
 * Where events go: the backend's name, its extras and the upload priority.
 */
package unnamed;

public class TransportTarget {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    TransportTarget(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static TargetBuilder builder() {
        return new TargetBuilder();
    }
}
