/*
 * Exception carrying the Status a service call failed with.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class ApiError extends Exception {
    public final Status status;

    public ApiError(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }
}
