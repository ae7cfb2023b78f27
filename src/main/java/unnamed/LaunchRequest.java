/*
 * An activity to launch: the context, the target intent and extras to add to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LaunchRequest {
    public final Context launchContext;
    public final Intent launchTarget;
    public final Bundle launchExtras;

    public LaunchRequest(Context launchContext, Intent launchTarget, Bundle launchExtras) {
        this.launchContext = launchContext;
        this.launchTarget = launchTarget;
        this.launchExtras = launchExtras;
    }
}
