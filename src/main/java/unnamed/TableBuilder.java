/*
 * Fills one 1080-int row of a table, starting at offset, through a TableWriter.
 */
package unnamed;

public final class TableBuilder {
    public static void fillRow(int seed, int[] table, int offset, TableWriter writer) {
        int end = Math.min(offset + 1080, table.length);
        for (int i = offset; i < end; i++) {
            table[i] = writer.valueAt(seed, i);
        }
    }
}
