/*
 * Stand-in for the remote ad manager binder in the ad services process: keeps every request it is
 * asked to load; once its process is marked dead it throws DeadObjectException, as a binder would.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdManager {
    public final List<Bundle> requests = new ArrayList<>();
    public boolean dead;

    public void loadAd(Bundle request) throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
        requests.add(request);
    }
}
