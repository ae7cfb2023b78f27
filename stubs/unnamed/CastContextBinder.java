/*
 * Stand-in for the Cast service process's cast-context binder: code 4 adds a cast-state listener,
 * code 5 removes it; setCastState notifies the listeners still registered. A dead one throws.
 */
package unnamed;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CastContextBinder extends Binder {
    public final Map<CastStateObserver, IBinder> listeners = new LinkedHashMap<>();
    public boolean dead;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
        if (code != 4 && code != 5) {
            return super.onTransact(code, data, reply, flags);
        }
        CastStateListenerStub stub = (CastStateListenerStub) data.readStrongBinder();
        if (code == 4) {
            listeners.put(stub.observer, stub);
        } else {
            listeners.remove(stub.observer);
        }
        reply.writeNoException();
        return true;
    }

    public void setCastState(int state) throws RemoteException {
        for (IBinder listener : listeners.values()) {
            Parcel data = Parcel.obtain();
            data.writeInt(state);
            listener.transact(1, data, null, 0);
            data.recycle();
        }
    }
}
