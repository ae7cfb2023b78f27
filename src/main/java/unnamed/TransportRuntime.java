/*
 * The transport's runtime: its scheduler and its wall and uptime clocks.
 */
package unnamed;

public class TransportRuntime {
    public final EventScheduler scheduler;
    public final Clock eventClock;
    public final Clock uptimeClock;

    public TransportRuntime(EventScheduler scheduler, Clock eventClock, Clock uptimeClock) {
        this.scheduler = scheduler;
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
    }

    public interface Clock {
        long getTime();
    }
}
