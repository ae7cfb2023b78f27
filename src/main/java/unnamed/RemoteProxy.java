/*
 * Client side of the Cast service binder: sends a transaction and rethrows the exception in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
