/*
 * Client of one Cast device: the last status it reported and the listener told of changes.
 */
package unnamed;

public class CastDeviceClient {
    public static final CastLogger log = new CastLogger("CastDeviceClient");
    public final DeviceListener listener;
    public DeviceMetadata lastMetadata;
    public ExtraStatus lastExtraStatus;
    public String applicationStatus;
    public double volume;
    public boolean muted;
    public int activeInput = -1;
    public int standbyState = -1;
    public boolean firstDeviceStatusUpdate = true;
    public boolean firstApplicationStatusUpdate = true;

    public CastDeviceClient(DeviceListener listener) {
        this.listener = listener;
    }
}
