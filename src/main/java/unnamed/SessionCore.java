/*
 * A session's event queue and its observers of state changes.
 */
package unnamed;

import java.util.Observable;

public final class SessionCore {
    public final EventQueue eventQueue = new EventQueue();
    public final Observable observers = new Observable() {
        @Override
        public void notifyObservers(Object change) {
            setChanged();
            super.notifyObservers(change);
        }
    };
}
