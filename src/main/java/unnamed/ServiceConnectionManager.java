/*
 * Binds to a service on demand and runs work against it (DispatchTask kind 23); work that arrives
 * while binding waits in pendingTasks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IInterface;

import java.util.ArrayList;

public final class ServiceConnectionManager {
    public final Context appContext;
    public final Intent bindIntent;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public volatile IInterface boundService;
    public volatile boolean bindingInProgress;
    public ServiceConnection serviceConnection;

    public ServiceConnectionManager(Context appContext, Intent bindIntent) {
        this.appContext = appContext;
        this.bindIntent = bindIntent;
    }
}
