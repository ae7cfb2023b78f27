/*
 * The app's launcher activity: onCreate installs the splash controller before the activity is created.
 */
package pe.kinevo.emago;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ProxyHolder;

public class MainActivity extends Activity {
    public ProxyHolder splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        splash = new ProxyHolder(this);
        super.onCreate(savedInstanceState);
    }
}
