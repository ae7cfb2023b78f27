/*
 * The ServiceConnection of a ServiceConnectionManager (kind 0, the only one): on connect it
 * stores the service and runs the queued work; on disconnect it forgets the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;

public final class BindingConnection implements ServiceConnection {
    public final ServiceConnectionManager manager;

    public BindingConnection(int kind, ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ArrayList<Runnable> queued;
        synchronized (manager.pendingTasks) {
            manager.boundService = () -> binder;
            manager.bindingInProgress = false;
            queued = new ArrayList<>(manager.pendingTasks);
            manager.pendingTasks.clear();
        }
        for (Runnable task : queued) {
            task.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.boundService = null;
    }
}
