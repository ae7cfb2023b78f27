/*
 * Immutable hash map built from a builder's flat key/value array. A repeated key keeps its last
 * value and the first repeat is recorded on the builder (secondary) for the checked builds to throw.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class CompactMap extends BaseMap {
    public final Object[] pairs;
    // open-addressing table of pair index plus one, 0 meaning empty
    public final int[] table;
    public int size;

    public CompactMap(int count, Object[] source, TypedHolder builder) {
        pairs = new Object[count * 2];
        table = new int[Integer.highestOneBit(count * 2 + 1) * 2];
        for (int i = 0; i < count; i++) {
            Object key = source[2 * i], value = source[2 * i + 1];
            int slot = slot(key);
            if (table[slot] == 0) {
                pairs[2 * size] = key;
                table[slot] = ++size;
            } else if (builder.secondary == null) {
                // a DuplicateEntry is also a DuplicateKey, so both build paths can read it
                builder.secondary = new DuplicateEntry(key, pairs[2 * table[slot] - 1], value);
            }
            pairs[2 * table[slot] - 1] = value;
        }
    }

    public static CompactMap create(int count, Object[] pairs, TypedHolder builder) {
        return new CompactMap(count, pairs, builder);
    }

    int slot(Object key) {
        int mask = table.length - 1, h = key.hashCode(), s = (h ^ h >>> 16) & mask;
        while (table[s] != 0 && !key.equals(pairs[2 * table[s] - 2])) {
            s = (s + 1) & mask;
        }
        return s;
    }

    @Override
    public Object get(Object key) {
        int i = key == null ? 0 : table[slot(key)];
        return i == 0 ? null : pairs[2 * i - 1];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int i;

                    @Override
                    public boolean hasNext() {
                        return i < size;
                    }

                    @Override
                    public Object next() {
                        if (i >= size) {
                            throw new NoSuchElementException();
                        }
                        i++;
                        return new SimpleImmutableEntry(pairs[2 * i - 2], pairs[2 * i - 1]);
                    }
                };
            }
        };
    }
}
