/*
 * Runs a holder's update unless the coordinator has dropped the holder.
 */
package unnamed;

public class PostedUpdate implements Runnable {
    public final PlaybackCoordinator coordinator;
    public final SourceHolder holder;
    public final Runnable task;

    public PostedUpdate(PlaybackCoordinator coordinator, SourceHolder holder, Runnable task) {
        this.coordinator = coordinator;
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void run() {
        if (coordinator.holders.contains(holder)) {
            task.run();
        }
    }
}
