/*
 * A registered media event listener and the handler whose thread it is called on.
 */
package unnamed;

import android.os.Handler;

public class ListenerHandlerPair {
    public final Handler handler;
    public final EventHandler listener;

    public ListenerHandlerPair(Handler handler, EventHandler listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
