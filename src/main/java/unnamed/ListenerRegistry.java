/*
 * Event emitter state: listeners is the lazily built map of listeners by id, the delegate of
 * the property named in PROPERTIES.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ListenerRegistry {
    public static final String[] PROPERTIES = {"listeners"};
    public final Lazy<Map<String, Object>> listeners = LazyKt.lazy(ConcurrentHashMap::new);
}
