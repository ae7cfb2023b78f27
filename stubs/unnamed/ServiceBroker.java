/*
 * Stand-in for the Play-services broker process: hands out a service binder for the scopes it has
 * granted and refuses any other with a SecurityException.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class ServiceBroker {
    public final Set<Object> granted = new HashSet<>();

    public IBinder getService(AccountAccessor accessor, Set scopes) {
        if (!granted.containsAll(scopes)) {
            throw new SecurityException("Scopes not granted: " + scopes);
        }
        return new Binder();
    }
}
