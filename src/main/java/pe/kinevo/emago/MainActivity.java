/*
 * The app's launcher activity: onCreate installs the splash controller before the activity is created;
 * in the foreground it is the context that the ad services track.
 */
package pe.kinevo.emago;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ContextHolder;
import unnamed.ContextRecord;
import unnamed.ProxyHolder;
import unnamed.ServiceRegistry;

public class MainActivity extends Activity {
    public ProxyHolder splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        splash = new ProxyHolder(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextHolder holder = ServiceRegistry.instance.contextHolder;
        synchronized (holder.lock) {
            holder.activeRecord = new ContextRecord(this);
        }
    }
}
