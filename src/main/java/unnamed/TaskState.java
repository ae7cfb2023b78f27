/*
 * The task behind a TaskSource: a TaskResult that can also be completed only if still open.
 */
package unnamed;

public class TaskState extends TaskResult {
    public boolean trySetResult(Object value) {
        return finish(value, null, false);
    }

    public boolean trySetCanceled() {
        return markCanceled();
    }
}
