/*
 * Entries registered by name; DispatchTask kind 16 removes one.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyedRegistry {
    public final Map<String, Object> entries = new ConcurrentHashMap<>();
}
