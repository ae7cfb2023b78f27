/*
 * Hash map keeping its entries in index-addressed arrays (removed slots stay as holes until the
 * next growth); build() makes it read-only, which checkMutable enforces.
 */
package unnamed;

import java.util.Objects;

/**
 * Entries live in parallel arrays addressed by slot, with buckets holding each hash chain's head
 * and next linking slots that share a bucket. put appends at slot length and rebuilds through
 * allocate when the arrays are full. removeEntryAt only clears a slot, so lookups, iteration and
 * indexOfValue skip holes through present. put and clear call checkMutable themselves but
 * removeEntryAt does not, so its callers check first.
 */
public final class IndexedHashMap {
    public Object[] keys;
    public Object[] values;
    public boolean[] present;
    public int[] next;
    public int[] buckets;
    public int length;
    public int entryCount;
    public boolean readOnly;

    public IndexedHashMap() {
        allocate(8);
    }

    void allocate(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
        present = new boolean[capacity];
        next = new int[capacity];
        buckets = new int[capacity];
        // The new arrays are zeroed, so every chain starts empty; the bucket count always equals
        // the slot capacity.
        length = entryCount = 0;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public IndexedHashMap build() {
        readOnly = true;
        return this;
    }

    int bucket(Object key) {
        // Masking the sign bit keeps the index non-negative; a null key hashes to 0 and lands in
        // bucket 0.
        return (Objects.hashCode(key) & 0x7fffffff) % buckets.length;
    }

    public int indexOfKey(Object key) {
        // buckets and next hold an entry index plus one, 0 ending the chain
        for (int i = buckets[bucket(key)] - 1; i >= 0; i = next[i] - 1) {
            if (present[i] && Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int i = indexOfKey(key);
        return i < 0 ? null : values[i];
    }

    public Object put(Object key, Object value) {
        checkMutable();
        int i = indexOfKey(key);
        if (i >= 0) {
            Object old = values[i];
            values[i] = value;
            return old;
        }
        if (length == keys.length) {
            // compacts the holes away, doubling only when at least half the slots are live
            Object[] k = keys, v = values;
            boolean[] p = present;
            int n = length;
            // With 8 slots full and 3 live, 6 < 8 keeps capacity 8 and the 3 entries move to slots
            // 0 to 2; with 5 live, 10 >= 8 gives 16. Either way the new capacity holds every live
            // entry, so the reinserting puts below never grow the arrays again.
            allocate(entryCount * 2 >= n ? n * 2 : n);
            for (int j = 0; j < n; j++) {
                if (p[j]) {
                    put(k[j], v[j]);
                }
            }
        }
        i = length++;
        keys[i] = key;
        values[i] = value;
        present[i] = true;
        int b = bucket(key);
        // The new slot becomes the head of its chain and links to the former head.
        next[i] = buckets[b];
        buckets[b] = i + 1;
        entryCount++;
        return null;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < length; i++) {
            if (present[i] && Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public boolean isEmpty() {
        return entryCount == 0;
    }

    public void removeEntryAt(int index) {
        present[index] = false;
        keys[index] = values[index] = null;
        entryCount--;
    }

    public void clear() {
        checkMutable();
        allocate(8);
    }
}
