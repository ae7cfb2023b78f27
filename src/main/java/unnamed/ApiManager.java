/*
 * Keeps the live connection of each API.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {
    public final Map<ApiKey, ClientConnection> clients = new ConcurrentHashMap<>();
}
