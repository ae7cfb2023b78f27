/*
 * A client that gets its service binder from the broker for an account and scopes.
 */
package unnamed;

import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import java.util.Set;

/**
 * Reports a fixed scope set and account requirement to its caller, and holds the binder the broker
 * returns for an account and scope set. connectService delegates to requestService, which records
 * binder, accessor and connected scopes together; disconnect logs its reason and clears all three.
 */
public class ServiceClient implements ApiClient {
    public final ServiceBroker broker;
    public final Set scopes;
    public final boolean needsAccount;
    public OnConnectionFailedListener failureListener;
    public IBinder service;
    public AccountAccessor accessor;
    public Set connectedScopes;

    public ServiceClient(ServiceBroker broker, Set scopes, boolean needsAccount) {
        this.broker = broker;
        this.scopes = scopes;
        this.needsAccount = needsAccount;
    }

    public Set getScopes() {
        return scopes;
    }

    public void requestService(AccountAccessor accessor, Set scopes) {
        // The broker is called before any field is stored, so if it throws, the previous binder,
        // accessor and scopes stay as they were.
        service = broker.getService(accessor, scopes);
        this.accessor = accessor;
        connectedScopes = scopes;
    }

    @Override
    public boolean requiresAccount() {
        return needsAccount;
    }

    @Override
    public Set defaultScopes() {
        // This returns the constructor's scopes, not connectedScopes, which may differ.
        return scopes;
    }

    @Override
    public void connectService(AccountAccessor accessor, Set scopes) {
        requestService(accessor, scopes);
    }

    @Override
    public void disconnect(String reason) {
        Log.i("ServiceClient", reason);
        service = null;
        accessor = null;
        connectedScopes = null;
    }
}
