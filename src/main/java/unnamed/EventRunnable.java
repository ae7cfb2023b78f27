/*
 * Delivers one media event to one listener when run.
 */
package unnamed;

public class EventRunnable implements Runnable {
    public final ListenerAction action;
    public final int kind;
    public final EventHandler listener;

    public EventRunnable(ListenerAction action, int kind, EventHandler listener) {
        this.action = action;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handleEvent(action);
    }
}
