/*
 * The map buildWithMemoization and buildUnchecked make: a CompactMap under its own name.
 */
package unnamed;

public final class PackedMap extends CompactMap {
    public PackedMap(int count, Object[] pairs, TypedHolder builder) {
        super(count, pairs, builder);
    }

    public static PackedMap create(int count, Object[] pairs, TypedHolder builder) {
        return new PackedMap(count, pairs, builder);
    }
}
