/*
 * Process-wide preference state: current is the context reads use; pending is set while one is
 * being prepared, when a read is too early.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PreferenceRegistry {
    public static final AtomicReference<PreferenceContext> current = new AtomicReference<>();
    public static final AtomicReference<Object> pending = new AtomicReference<>();
}
