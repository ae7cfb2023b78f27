/*
 * The producer side of a task (DispatchTask kind 13 completes it from a callable).
 */
package unnamed;

public class TaskSource {
    public final TaskState task = new TaskState();

    public void setError(Exception error) {
        task.setFailure(error);
    }
}
