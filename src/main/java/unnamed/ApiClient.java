/*
 * A client of a Play-services API as the API manager drives it.
 */
package unnamed;

import java.util.Set;

public interface ApiClient {
    boolean requiresAccount();

    Set defaultScopes();

    void connectService(AccountAccessor accessor, Set scopes);

    void disconnect(String reason);
}
