/*
 * One status report of a Cast device.
 */
package unnamed;

public class DeviceStatus {
    public DeviceMetadata reportedMetadata;
    public ExtraStatus reportedExtra;
    public double reportedVolume = Double.NaN;
    public boolean reportedMuted;
    public int reportedActiveInput = -1;
    public int reportedStandbyState = -1;
}
