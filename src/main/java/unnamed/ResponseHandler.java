/*
 * Handles an HTTP call's response or failure.
 */
package unnamed;

import java.io.IOException;

public interface ResponseHandler {
    void handleResponse(HttpResponse response);

    void handleFailure(IOException e);
}
