/*
 * Builds a TransportEvent; the transport name and payload are required.
 */
package unnamed;

import java.util.Map;

public class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map<String, String> metadata;

    public TransportEvent build() {
        return new TransportEvent(this);
    }
}
