/*
 * Iterator over an IndexedHashMap's live slots: kind 2 walks the values, any other kind the keys.
 * remove goes through the map's mutability check.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedMapIterator implements Iterator {
    public final IndexedHashMap map;
    public final int kind;
    public int index;
    public int last = -1;

    public IndexedMapIterator(IndexedHashMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        while (index < map.length && !map.present[index]) {
            index++;
        }
        return index < map.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = index++;
        return kind == 2 ? map.values[last] : map.keys[last];
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.checkMutable();
        map.removeEntryAt(last);
        last = -1;
    }
}
