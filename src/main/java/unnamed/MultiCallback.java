/*
 * Callback whose kind picks its role; kind 26 receives the transport's scheduling outcome for an
 * analytics event. reportFailure logs a failure that is not passed on.
 */
package unnamed;

import android.util.Log;

public final class MultiCallback {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /** error is null when the event was scheduled. */
    public void onSchedule(Exception error) {
        if (error != null) {
            reportFailure("Error scheduling event", error);
        }
    }

    public static void reportFailure(String message, Exception error) {
        Log.e("MultiCallback", message, error);
    }
}
