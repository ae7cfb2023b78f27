/*
 * Process-wide registry of the ad services: tracked context, error reporter, package gate, settings.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public static final ServiceRegistry instance = INSTANCE;

    public final ContextHolder contextHolder = new ContextHolder();
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final Settings settings = new Settings();
    public PackageGate packageGate = new PackageGate();

    // Keeps the tags of reported errors; the callers log them.
    public static final class ErrorReporter {
        public final List<String> reports = new CopyOnWriteArrayList<>();

        public void report(String tag, Throwable error) {
            reports.add(tag);
        }

        public void reportQuietly(String tag, Throwable error) {
            reports.add(tag);
        }
    }

    // Live dedup settings; snapshot() gives a consistent copy.
    public static final class Settings {
        public volatile boolean altDedupEnabled;
        public volatile boolean dedupDisabled;

        public synchronized Settings snapshot() {
            Settings copy = new Settings();
            copy.altDedupEnabled = altDedupEnabled;
            copy.dedupDisabled = dedupDisabled;
            return copy;
        }

        public boolean isAltDedupEnabled() {
            return altDedupEnabled;
        }

        public boolean isDedupDisabled() {
            return dedupDisabled;
        }
    }
}
