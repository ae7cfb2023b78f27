/*
 * Outcome of a task, set once: a value, a failure or cancellation. The set methods throw when
 * the task is already complete.
 */
package unnamed;

public class TaskResult {
    public boolean complete;
    public boolean canceled;
    public Object value;
    public Exception failure;

    protected synchronized boolean finish(Object value, Exception failure, boolean canceled) {
        if (complete) {
            return false;
        }
        complete = true;
        this.value = value;
        this.failure = failure;
        this.canceled = canceled;
        return true;
    }

    public void setSuccess(Object value) {
        if (!finish(value, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setFailure(Exception failure) {
        if (!finish(null, failure, false)) {
            throw new IllegalStateException("Task is already complete", failure);
        }
    }

    public boolean markCanceled() {
        return finish(null, null, true);
    }
}
