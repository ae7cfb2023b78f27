/*
 * Status text reported by the application running on a Cast device.
 */
package unnamed;

public class ApplicationStatus {
    public final String statusText;

    public ApplicationStatus(String statusText) {
        this.statusText = statusText;
    }
}
