/*
 * Media router of a context: the route callbacks added, each with its route filter and flags.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class RouteManager {
    static final Map<Context, RouteManager> ROUTERS = new WeakHashMap<>();
    public final Map<Object, RouteFilter> callbacks = new LinkedHashMap<>();
    public final Map<Object, Integer> flags = new LinkedHashMap<>();

    public static synchronized RouteManager from(Context context) {
        return ROUTERS.computeIfAbsent(context, c -> new RouteManager());
    }

    public void addCallback(RouteFilter filter, Object callback, int flags) {
        callbacks.put(callback, filter);
        this.flags.put(callback, flags);
    }
}
