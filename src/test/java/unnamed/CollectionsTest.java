/*
 * Tests TypedHolder in its many roles, each chosen by the constructor arguments: immutable map
 * builders, a weighted map, a byte-array pool, a string splitter, sorted-key lookup over a
 * SparseArray, shared-object lookup, preference reading, keystream decryption and table filling.
 * It also tests ValuesView as a live view over an IndexedHashMap. The tests read the holder's
 * primary, secondary and counter fields directly to check internal state after each step.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypedHolder.*;

import android.content.SharedPreferences;
import android.util.SparseArray;

import expo.modules.kotlin.sharedobjects.SharedObject;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    static final Class<UnsupportedOperationException> U = UnsupportedOperationException.class;

    /**
     * Builds a holder with keys k0..k(n-1) mapped to 0..n-1.
     */
    private static TypedHolder pairs(int n) {
        TypedHolder h = new TypedHolder(1, 0);
        for (int i = 0; i < n; i++) h.appendEntry("k" + i, i);
        return h;
    }

    @Test
    public void valuesViewOverIndexedHashMap() {
        IndexedHashMap m = new IndexedHashMap();
        // Values are i % 5, so each of 0 to 4 appears four times among the 20 entries.
        for (int i = 0; i < 20; i++) m.put(i, i % 5);
        ValuesView v = new ValuesView(m);
        assertTrue(v.size() == 20 && v.contains(3) && !v.contains(7) && !v.isEmpty());
        // remove(3) drops only one of the four 3s (20 to 19); removing the absent 9 returns false.
        assertTrue(v.remove(3) && !v.remove(9) && v.size() == 19 && v.contains(3));
        for (Iterator it = v.iterator(); it.hasNext(); ) if (it.next().equals(4)) it.remove();
        // Removing through the iterator drops all four 4s (19 to 15); removeAll then drops the
        // four 0s (15 to 11).
        assertTrue(v.size() == 15 && !v.contains(4));
        assertTrue(v.removeAll(List.of(0)));
        assertEquals(11, v.size());
        assertTrue(v.retainAll(List.of(1, 2)));
        // retainAll keeps the four 1s and four 2s (8) and drops the remaining three 3s.
        assertTrue(v.size() == 8 && !v.contains(3));
        for (int i = 20; i < 40; i++) m.put(i, 9);
        // The view is live: the 20 new entries raise its size from 8 to 28 without a new view.
        assertTrue(v.size() == 28 && m.get(6).equals(1));
        assertThrows(U, () -> v.add(1));
        assertThrows(U, () -> v.addAll(List.of(1)));
        v.clear();
        assertTrue(v.isEmpty());
        m.put("a", 1);
        // After build() the map is fixed: remove, clear and iterator removal all throw, while
        // reads still work.
        m.build();
        assertThrows(U, () -> v.remove(1));
        assertThrows(U, v::clear);
        Iterator it = v.iterator();
        it.next();
        assertThrows(U, it::remove);
        assertEquals(1, v.size());
    }

    @Test
    public void pairBuildersMakeImmutableMaps() {
        TypedHolder h = pairs(5);
        h.appendAll(Map.of("x", 10, "y", 11).entrySet());
        // appendEntry rejects a null key and a null value at append time.
        assertThrows(NullPointerException.class, () -> h.appendEntry(null, 1));
        assertThrows(NullPointerException.class, () -> h.appendEntry("z", null));
        CompactMap m = h.build();
        assertEquals(3, m.get("k3"));
        assertEquals(11, m.get("y"));
        assertThrows(U, () -> m.put("q", 1));
        // A duplicate key is only detected when build() runs, which throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> pairs(3).appendEntry("k1", 9).build());

        TypedHolder p = new TypedHolder(1, 0);
        p.appendPair("a", 1);
        p.appendSet(Map.of("b", 2, "c", 3).entrySet());
        assertThrows(NullPointerException.class, () -> p.appendPair("d", null));
        assertEquals(Map.of("a", 1, "b", 2, "c", 3), p.buildWithMemoization(true));
        p.appendPair("a", 4);
        // After "a" is appended twice, buildUnchecked keeps one entry with the last value (4),
        // while buildWithMemoization(true) rejects the duplicate.
        BaseMap u = p.buildUnchecked();
        assertEquals(3, u.size());
        assertEquals(4, u.get("a"));
        assertThrows(IllegalArgumentException.class, () -> p.buildWithMemoization(true));
    }

    @Test
    public void weightedMapKeepsWeightTotal() {
        TypedHolder w = new TypedHolder(new KindAdapter(0, null));
        w.replaceEntry("a", "xyz");
        w.replaceEntry("b", new byte[10]);
        w.replaceEntry("a", "q");
        // Weight is the string length or byte-array length: "xyz" (3) is replaced by "q" (1), so 1
        // + 10 = 11.
        assertEquals(11, w.getTotalWeight());
        assertEquals(2, w.entryCount());
        // Re-putting "a" places it after "b" in entry order.
        assertEquals("a", ((Map.Entry) w.filterEntries(k -> true).get(1)).getKey());
        w.replaceEntry("c", List.of(1, 2));
        assertEquals(1, w.removeMatching(k -> k.equals("b")).size());
        // The list weighs its size 2, so 11 + 2 = 13, and removing "b" (10) leaves 3.
        assertEquals(3, w.getTotalWeight());
        assertNull(w.removeEntry("zz"));
        assertEquals(List.of(1, 2), w.removeEntry("c"));
        assertEquals(1, w.getTotalWeight());
    }

    @Test
    public void bytePoolEvictsOldestAndTakesBySize() {
        TypedHolder pool = new TypedHolder('c', 0);
        byte[] a = new byte[1000], b = new byte[3000], c = new byte[500];
        pool.addToCache(a);
        pool.addToCache(b);
        pool.addToCache(c);
        pool.addToCache(null);
        pool.addToCache(new byte[4097]);
        // Adding c brings the total to 4500, which goes over budget, so the oldest buffer a is
        // evicted (3500 = 3000 + 500); null and the 4097-byte array are not kept.
        assertEquals(3500, pool.counter);
        // A request for 400 gets the smallest buffer that fits (c, 500), which is taken out of the
        // pool.
        assertSame(c, pool.takeBuffer(400));
        assertEquals(3000, pool.counter);
        // When no pooled buffer is large enough, a new array of the requested size is returned and
        // the pool is unchanged.
        assertEquals(5000, pool.takeBuffer(5000).length);
        assertEquals(3000, pool.counter);
        assertSame(b, pool.takeBuffer(10));
        assertEquals(0, pool.counter);
    }

    @Test
    public void splitterParts() {
        assertThrows(IllegalArgumentException.class, () -> ofSeparator(""));
        TypedHolder comma = ofSeparator(",");
        // A one-character separator uses a SingleCharMatcher, while a longer one uses a
        // SeparatorStrategy.
        assertTrue(((KindAdapter) comma.secondary).target instanceof SingleCharMatcher);
        List parts = comma.splitToList("a,b,,c");
        // Empty pieces between adjacent separators are kept, and the returned list cannot be
        // modified.
        assertEquals(List.of("a", "b", "", "c"), parts);
        assertThrows(U, () -> parts.add("d"));
        assertEquals(List.of(""), comma.splitToList(""));
        TypedHolder multi = ofSeparator(", ");
        assertTrue(multi.secondary instanceof SeparatorStrategy);
        // Only the exact ", " splits: "b,c" stays whole and the trailing separator leaves a final
        // "".
        assertEquals(List.of("a", "b,c", ""), multi.splitToList("a, b,c, "));
    }

    @Test
    public void sortedKeyLookupWalksFromCursor() {
        TypedHolder h = new TypedHolder('c', 29);
        SparseArray s = (SparseArray) h.primary;
        s.put(0, "A");
        s.put(10, "B");
        s.put(20, "C");
        // Lookup returns the value of the nearest key at or below the target (25 gives C, 15 gives
        // B); a target below the first key gives the first value.
        assertEquals("C", h.valueAtKey(25));
        assertEquals("B", h.valueAtKey(15));
        // counter remembers the index of the last hit (B at 1) and lookups walk from there; after
        // the final lookup lands on A it is 0.
        assertEquals(1, h.counter);
        assertEquals("A", h.valueAtKey(-5));
        assertEquals("B", h.valueAtKey(10));
        assertEquals("C", h.valueAtOrBefore(20));
        assertEquals("B", h.valueAtOrBefore(19));
        assertEquals("A", h.valueAtOrBefore(9));
        assertEquals(0, h.counter);
    }

    @Test
    public void sharedObjectByKey() {
        TypedHolder h = new TypedHolder(new RegistryOwner());
        SharedObject so = new SharedObject();
        ((Map) h.secondary).put(new SharedObjectKey(4), new kotlin.Pair(so, null));
        // getSharedObject looks up the SharedObjectKey for the id and returns the first element of
        // the stored pair; an unknown id gives null.
        assertSame(so, h.getSharedObject(4));
        assertNull(h.getSharedObject(5));
    }

    @Test
    public void preferenceReader() {
        PreferenceRegistry.current.set(null);
        PreferenceRegistry.pending.set(null);
        // With no current preferences and nothing pending, the default is returned.
        assertEquals(true, ofBoolean("k", true).readPreference());
        int early = FlagGuard.earlyReads.get();
        PreferenceRegistry.pending.set(new Object());
        // A pending registry without current preferences gives null and counts one early read.
        assertNull(ofBoolean("k", true).readPreference());
        assertEquals(early + 1, FlagGuard.earlyReads.get());
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
        p.edit().putBoolean("b", false).putString("bs", "true").putLong("l", 5).putInt("i", 6)
                .putFloat("f", 1.5f).putString("ds", "2.5").putString("s", "v").commit();
        PreferenceRegistry.current.set(new PreferenceContext(p));
        assertEquals(false, ofBoolean("b", true).readPreference());
        // Stored values are converted to the requested type: the string "true" to a boolean, an
        // int to a long, and a float or numeric string to a double; a missing key gives the
        // default.
        assertEquals(true, ofBoolean("bs", false).readPreference());
        assertEquals(5L, ofLong(1, "l").readPreference());
        assertEquals(6L, ofLong(1, "i").readPreference());
        assertEquals(1.5, new TypedHolder("f", 0.0, 3, 23).readPreference());
        assertEquals(2.5, new TypedHolder("ds", 0.0, 3, 23).readPreference());
        assertEquals("v", new TypedHolder("s", "d", 4, 23).readPreference());
        assertEquals("d", new TypedHolder("no", "d", 4, 23).readPreference());
        // Both static registries are cleared again so later tests do not see this test's
        // preferences.
        PreferenceRegistry.current.set(null);
        PreferenceRegistry.pending.set(null);
    }

    @Test
    public void keystreamCipherDecrypts() {
        int[] fills = {0};
        KeystreamSource src = (bi, blk) -> {
            fills[0]++;
            // Block bi holds bytes bi*8 .. bi*8+7, so the keystream byte at any position equals
            // the position, and enc[i] = plain[i] ^ i.
            for (int i = 0; i < 8; i++) blk[i] = (byte) (bi * 8 + i);
        };
        byte[] plain = new byte[20], enc = new byte[20];
        for (int i = 0; i < 20; i++) enc[i] = (byte) ((plain[i] = (byte) (100 + i)) ^ i);
        ByteSequence s = ByteSequence.wrap(enc);
        TypedHolder c = new TypedHolder(src);
        assertArrayEquals(Arrays.copyOfRange(plain, 3, 19), c.copyRange(s, 3, 19).bytes);
        // Positions 3 to 18 span blocks 0 to 2, so three blocks are filled.
        assertEquals(3, fills[0]);
        assertEquals(plain[19], c.getByteAt(s, 19));
        assertEquals(plain[1], c.getByteAt(s, 1));
        // Position 19 reuses the cached block 2; position 1 needs block 0 again, so fills reaches
        // 4 and only the last block is cached.
        assertEquals(4, fills[0]);
        KeystreamCipher d = c.createCopy();
        assertEquals(plain[17], d.getByteAt(s, 17));
        assertEquals(plain[2], c.getByteAt(s, 2));
        // The copy keeps its own cache (block 2 is refilled, making 5), and c's cached block 0
        // still serves position 2 without another fill.
        assertEquals(5, fills[0]);
        // A negative start, an end before the start and an end past the 20-byte length each throw.
        for (int[] r : new int[][] {{-1, 2}, {5, 4}, {0, 21}})
            assertThrows(IndexOutOfBoundsException.class, () -> c.copyRange(s, r[0], r[1]));
    }

    @Test
    public void fillTableRows() {
        TypedHolder h = new TypedHolder(7, new int[3000], new int[3], 0);
        fillTable(h, (s, i) -> s + i);
        // 3000 entries are split into rows of 1080, whose start offsets are stored in secondary.
        assertArrayEquals(new int[] {0, 1080, 2160}, (int[]) h.secondary);
        int[] t = (int[]) h.primary;
        assertEquals(7, t[0]);
        // Each entry is the seed 7 plus its index (t[1080] = 1087, t[2999] = 3006).
        assertEquals(1087, t[1080]);
        assertEquals(3006, t[2999]);
    }
}
