/*
 * Event emitter state: removeListeners maps each property named in PROPERTIES to its map of
 * listeners by id.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {
    public static final String[] PROPERTIES = {"listeners"};
    public final Map<String, Map<String, Object>> removeListeners = new HashMap<>();

    public ListenerRegistry() {
        removeListeners.put(PROPERTIES[0], new ConcurrentHashMap<>());
    }
}
