/*
 * Pending media-channel request of a MediaClient carrying JSON data; fails with the given Status.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import org.json.JSONObject;

public class DataRequest extends BasePendingResult<Status> {
    public final MediaClient client;
    public final JSONObject data;
    public final int kind;

    public DataRequest(MediaClient client, JSONObject data, int kind) {
        super(Looper.getMainLooper());
        this.client = client;
        this.data = data;
        this.kind = kind;
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
