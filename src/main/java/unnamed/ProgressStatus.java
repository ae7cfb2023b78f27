/*
 * A progress status, named by its string form.
 */
package unnamed;

public abstract class ProgressStatus {
}
