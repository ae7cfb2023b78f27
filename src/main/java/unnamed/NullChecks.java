/*
 * EntryChecks' null-entry check under the name appendPair calls.
 */
package unnamed;

public final class NullChecks {
    public static void checkEntry(Object key, Object value) {
        EntryChecks.checkEntryNotNull(key, value);
    }
}
