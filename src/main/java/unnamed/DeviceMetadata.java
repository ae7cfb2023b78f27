/*
 * Metadata of the application running on a Cast device.
 */
package unnamed;

public record DeviceMetadata(String applicationId, String name) {
}
