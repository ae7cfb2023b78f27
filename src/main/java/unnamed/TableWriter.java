/*
 * Gives the value of one table cell from the table's seed and the cell's index.
 */
package unnamed;

public interface TableWriter {
    int valueAt(int seed, int index);
}
