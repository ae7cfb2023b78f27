/*
 * Pool of idle connections kept for reuse, whose cleanup is scheduled on a TaskScheduler.
 */
package unnamed;

public class IdleConnectionPool {
    public final TaskScheduler scheduler;

    public IdleConnectionPool(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
