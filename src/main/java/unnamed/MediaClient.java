/*
 * Remote media client of a Cast session: its callbacks and the queue of requests pending on its channel.
 */
package unnamed;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;

public class MediaClient {
    public boolean ready;
    public final List<Object> callbacks = new ArrayList<>();
    public final List<DataRequest> queue = new ArrayList<>();

    public boolean isReady() {
        return ready;
    }

    public void registerCallback(Object callback) {
        callbacks.add(callback);
    }

    public static void enqueue(BasePendingResult result) {
        DataRequest request = (DataRequest) result;
        request.client.queue.add(request);
    }

    // Already failed with API_NOT_CONNECTED.
    public static BasePendingResult errorResult() {
        DataRequest result = new DataRequest(null, null, 0);
        result.setResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        return result;
    }
}
