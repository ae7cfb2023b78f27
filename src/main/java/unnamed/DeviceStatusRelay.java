/*
 * Receives a device's status reports and applies them to its client on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class DeviceStatusRelay {
    public final CastDeviceClient deviceClient;
    final Handler handler = new Handler(Looper.getMainLooper());

    public DeviceStatusRelay(CastDeviceClient deviceClient) {
        this.deviceClient = deviceClient;
    }

    public void onDeviceStatus(DeviceStatus status) {
        handler.post(new DispatchTask(this, 26, status));
    }

    public void onApplicationStatus(ApplicationStatus status) {
        handler.post(new DispatchTask(this, 27, status));
    }
}
