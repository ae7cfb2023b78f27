/*
 * Binder that carries a CastStateObserver to the Cast service; code 1 delivers a state to it.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class CastStateListenerStub extends Binder {
    public final CastStateObserver observer;

    public CastStateListenerStub(CastStateObserver observer) {
        this.observer = observer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        observer.onCastStateChanged(data.readInt());
        return true;
    }
}
