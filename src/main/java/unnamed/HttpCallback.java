/*
 * Receives the outcome of an HTTP call: a response or an I/O failure.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onResult(HttpCall call, HttpResponse result);

    void onFailure(HttpCall call, IOException e);
}
