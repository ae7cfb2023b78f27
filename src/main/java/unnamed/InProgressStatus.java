/*
 * Progress status whose string form is the constant IN_PROGRESS.
 */
package unnamed;

public final class InProgressStatus extends ProgressStatus {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
