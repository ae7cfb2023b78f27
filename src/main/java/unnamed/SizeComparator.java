/*
 * Orders byte arrays by length, shortest first, for the byte pool's size-sorted list.
 */
package unnamed;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((byte[]) a).length, ((byte[]) b).length);
    }
}
