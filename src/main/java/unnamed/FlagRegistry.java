/*
 * Current flag values by key; shared is the process-wide registry.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
    public static final FlagRegistry shared = new FlagRegistry();
    public final Map<FlagKey, Object> values = new ConcurrentHashMap<>();
}
