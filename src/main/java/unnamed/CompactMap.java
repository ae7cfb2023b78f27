/*
 * Immutable hash map built from a builder's flat key/value array. A repeated key keeps its last
 * value and the first repeat is recorded on the builder (secondary) for the checked builds to throw.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompactMap extends BaseMap {
    final Map map = new LinkedHashMap();

    public CompactMap(int count, Object[] source, TypedHolder builder) {
        for (int i = 0; i < count; i++) {
            Object key = source[2 * i], value = source[2 * i + 1], previous = map.put(key, value);
            if (previous != null && builder.secondary == null) {
                builder.secondary = new DuplicateKey(key, previous, value);
            }
        }
    }

    public static CompactMap create(int count, Object[] pairs, TypedHolder builder) {
        return new CompactMap(count, pairs, builder);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Set entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }
}
