/*
 * Hands one event to the scheduler's store for its target and reports the outcome to the callback.
 */
package unnamed;

public class SendTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportTarget target;
    public final MultiCallback callback;
    public final TransportEvent event;

    public SendTask(EventScheduler scheduler, TransportTarget target, MultiCallback callback, TransportEvent event) {
        this.scheduler = scheduler;
        this.target = target;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            scheduler.persist(target, event);
        } catch (RuntimeException e) {
            callback.onSchedule(e);
            return;
        }
        callback.onSchedule(null);
    }
}
