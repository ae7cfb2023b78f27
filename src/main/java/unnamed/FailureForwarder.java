/*
 * The listener a failure is forwarded to; one thing with OnConnectionFailedListener.
 */
package unnamed;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public interface FailureForwarder extends OnConnectionFailedListener {
}
