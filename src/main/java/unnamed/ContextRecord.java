/*
 * One tracked context (usually the foreground activity).
 */
package unnamed;

import android.content.Context;

public final class ContextRecord {
    public final Context trackedContext;

    public ContextRecord(Context trackedContext) {
        this.trackedContext = trackedContext;
    }
}
