/*
 * Counts from a view-tree walk: text views (firstCount) and web views (secondCount).
 */
package unnamed;

public final class ViewTally {
    public final int firstCount;
    public final int secondCount;

    public ViewTally(int firstCount, int secondCount) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }
}
