/*
 * Builds a TransportTarget; the backend name is required, the priority defaults to DEFAULT.
 */
package unnamed;

import java.util.Objects;

public class TargetBuilder {
    public String backendName;
    public byte[] extras;
    public EventPriority priority = EventPriority.DEFAULT;

    public TargetBuilder setBackendName(String backendName) {
        this.backendName = Objects.requireNonNull(backendName, "backendName");
        return this;
    }

    public TransportTarget build() {
        return new TransportTarget(Objects.requireNonNull(backendName, "backendName"), extras, priority);
    }
}
