/*
 * CapacityMath's growth rule under the name appendPair and appendSet call.
 */
package unnamed;

public final class CapacityUtil {
    public static int grow(int oldCapacity, int minCapacity) {
        return CapacityMath.expandedCapacity(oldCapacity, minCapacity);
    }
}
