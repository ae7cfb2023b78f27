/*
 * The DuplicateKey record under the name buildWithMemoization reads it by.
 */
package unnamed;

public final class DuplicateEntry extends DuplicateKey {
    public DuplicateEntry(Object key, Object first, Object second) {
        super(key, first, second);
    }
}
