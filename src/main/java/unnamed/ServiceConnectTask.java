/*
 * A pending connection of one client, finished by DispatchTask kind 14 when its outcome arrives.
 */
package unnamed;

import java.util.Set;

public final class ServiceConnectTask {
    public final ApiManager apiManager;
    public final ApiKey apiKey;
    public final ApiClient apiClient;
    public final AccountAccessor accountAccessor;
    public final Set scopes;
    public boolean connected;

    public ServiceConnectTask(ApiManager apiManager, ApiKey apiKey, ApiClient apiClient, AccountAccessor accountAccessor, Set scopes) {
        this.apiManager = apiManager;
        this.apiKey = apiKey;
        this.apiClient = apiClient;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
    }
}
