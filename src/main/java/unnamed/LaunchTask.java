/*
 * Starts a LaunchRequest's target with its extras (kind 3: launch; the only kind).
 */
package unnamed;

import android.content.Intent;

/**
 * run copies the request's intent, adds FLAG_ACTIVITY_NEW_TASK and any extras to the copy, and
 * starts it from the request's context, leaving the stored intent unchanged.
 */
public final class LaunchTask implements Runnable {
    public final LaunchRequest request;
    public final int kind;

    public LaunchTask(LaunchRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The new-task flag lets a non-activity context start the activity.
        Intent intent = new Intent(request.launchTarget).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (request.launchExtras != null) {
            intent.putExtras(request.launchExtras);
        }
        request.launchContext.startActivity(intent);
    }
}
