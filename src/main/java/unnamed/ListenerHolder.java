/*
 * Payload of a web message listener: the bridge that receives its messages.
 */
package unnamed;

public final class ListenerHolder {
    public final MessageBridge bridge;

    public ListenerHolder(MessageBridge bridge) {
        this.bridge = bridge;
    }
}
