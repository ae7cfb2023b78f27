/*
 * An event waiting in an EventQueue: its code and payload.
 */
package unnamed;

public final class QueuedEvent {
    public final int code;
    public final EventPayload payload;

    public QueuedEvent(int code, EventPayload payload) {
        this.code = code;
        this.payload = payload;
    }
}
