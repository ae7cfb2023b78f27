/*
 * A continuation and the result it completes (the default branch of DispatchTask).
 */
package unnamed;

public final class ContinuationTask {
    public final ContinuationFunction continuation;
    public final TaskResult result = new TaskResult();

    public ContinuationTask(ContinuationFunction continuation) {
        this.continuation = continuation;
    }
}
