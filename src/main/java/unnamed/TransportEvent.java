/*
 * An event ready for the transport: name, code, encoded payload, both clock stamps and metadata.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    /**
     * Throws NullPointerException naming the field when the builder lacks transportName or
     * payload, while code may stay null. A null metadata map becomes an empty map; a given one is
     * wrapped read-only, so later changes to the builder's map still show through.
     */
    TransportEvent(EventBuilder b) {
        transportName = Objects.requireNonNull(b.transportName, "transportName");
        payload = Objects.requireNonNull(b.payload, "payload");
        code = b.code;
        eventMillis = b.eventMillis;
        uptimeMillis = b.uptimeMillis;
        metadata = b.metadata == null ? Collections.emptyMap() : Collections.unmodifiableMap(b.metadata);
    }
}
