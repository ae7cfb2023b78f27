/*
 * Turns a finished task's result into the value of the next task.
 */
package unnamed;

public interface ContinuationFunction {
    Object then(TaskResult source) throws Exception;
}
