/*
 * Queues events for its listeners (each with the flag it was pushed under) and delivers them in
 * order on flush.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class EventQueue {
    public final List<BiConsumer<Integer, QueuedEvent>> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public synchronized void push(int flag, QueuedEvent event) {
        for (BiConsumer<Integer, QueuedEvent> listener : listeners) {
            pending.add(() -> listener.accept(flag, event));
        }
    }

    public synchronized void flush() {
        Runnable delivery;
        while ((delivery = pending.poll()) != null) {
            delivery.run();
        }
    }
}
