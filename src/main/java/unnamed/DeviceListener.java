/*
 * Callbacks of a Cast device client; each defaults to doing nothing.
 */
package unnamed;

public interface DeviceListener {
    default void onMetadataChanged(DeviceMetadata metadata) {
    }

    default void onVolumeChanged() {
    }

    default void onActiveInputChanged(int activeInput) {
    }

    default void onStandbyStateChanged(int standbyState) {
    }

    default void onApplicationStatusChanged() {
    }
}
