/*
 * A key met twice while building a map, with both values; toException gives what the checked
 * builds throw.
 */
package unnamed;

public class DuplicateKey {
    public final Object key;
    public final Object first;
    public final Object second;

    public DuplicateKey(Object key, Object first, Object second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }

    public IllegalArgumentException toException() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + first + " and " + key + "=" + second);
    }
}
