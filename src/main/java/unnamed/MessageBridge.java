/*
 * JavaScript bridge owning the dispatcher that receives parsed method calls.
 */
package unnamed;

public final class MessageBridge {
    public final MessageDispatcher dispatcher;

    public MessageBridge(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
