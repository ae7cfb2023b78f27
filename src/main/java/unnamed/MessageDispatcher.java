/*
 * Receives one method call from the page, with its JSON data.
 */
package unnamed;

import org.json.JSONObject;

public interface MessageDispatcher {
    void dispatch(String method, JSONObject data);
}
