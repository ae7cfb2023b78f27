/*
 * Stand-in for the Cast service process's cast-context binder and the Cast device it reaches: code 4
 * adds a cast-state listener, code 5 removes it; setCastState notifies the listeners still registered.
 * A dead one throws. startSession starts a session on the device, which then reports its status.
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
    DeviceStatusRelay device;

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

    public void startSession(SessionTracker tracker, String sessionId) {
        device = tracker.startSession(sessionId);
    }

    public void reportDeviceStatus(DeviceMetadata metadata, double volume, boolean muted, int activeInput, int standbyState,
            ExtraStatus extra) {
        DeviceStatus status = new DeviceStatus();
        status.reportedMetadata = metadata;
        status.reportedVolume = volume;
        status.reportedMuted = muted;
        status.reportedActiveInput = activeInput;
        status.reportedStandbyState = standbyState;
        status.reportedExtra = extra;
        device.onDeviceStatus(status);
    }

    public void reportApplicationStatus(String text) {
        device.onApplicationStatus(new ApplicationStatus(text));
    }
}
