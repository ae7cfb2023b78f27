/*
 * The process-wide scheduler that connection pools run their background tasks on.
 */
package unnamed;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {
    }
}
