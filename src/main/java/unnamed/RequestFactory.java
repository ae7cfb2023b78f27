/*
 * Builds the pending media request to run on a remote media client.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface RequestFactory {
    BasePendingResult buildResult(Object update);
}
