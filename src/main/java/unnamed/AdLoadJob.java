/*
 * One ad load: the ad manager to ask and the environment (context) a request is converted with.
 */
package unnamed;

import android.content.Context;

public final class AdLoadJob {
    public final RemoteAdManager adManager;
    public final Context environment;

    public AdLoadJob(RemoteAdManager adManager, Context environment) {
        this.adManager = adManager;
        this.environment = environment;
    }
}
