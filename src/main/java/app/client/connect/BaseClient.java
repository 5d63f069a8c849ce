/*
 * Base for service clients bound through BaseServiceClient, taking the account and required scopes
 * from the settings object. Scopes are fixed at construction; getScopesForConnection hands them
 * out only when requiresSignIn() is true, while getScopes returns the full set.
 */
package app.client.connect;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import app.client.AvailabilityService;
import app.client.api.ServiceApi;
import app.client.api.internal.ConnectedListener;
import app.client.api.internal.ConnectionFailedListener;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseClient<T extends IInterface> extends BaseServiceClient<T> implements ServiceApi.Client {
    public final Account account;
    public final BottomSheetFragment settings;
    public final Set<Scope> scopes;

    public BaseClient(Context context, Looper looper, int clientSupervisor, BottomSheetFragment clientSettings, ConnectedListener connectedListener, ConnectionFailedListener connectionFailedListener) {
        // Both listeners are null-checked before the super call and wrapped in adapters; a null
        // clientSettings fails here with a NullPointerException when clientName is read.
        super(context, looper, ClientSupervisor.getInstance(context), AvailabilityService.INSTANCE, clientSupervisor, new ConnectedListenerAdapter(Objects.requireNonNull(connectedListener, "null reference")), new ConnectionFailedAdapter(Objects.requireNonNull(connectionFailedListener, "null reference")), clientSettings.clientName);
        this.settings = clientSettings;
        this.account = clientSettings.account;
        Set<Scope> scopes = clientSettings.requiredScopes;
        // Only scopes already present in the settings may be requested
        for (Scope scope : scopes) {
            if (!scopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // The set held by the settings object is stored as it is, so getScopes returns that same
        // instance.
        this.scopes = scopes;
    }

    @Override
    public Set<Scope> getScopesForConnection() {
        // Without sign-in an empty set is returned, so no scopes go with the connection.
        return requiresSignIn() ? scopes : Collections.emptySet();
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    @Override
    public final Executor getBindExecutor() {
        return null;
    }

    @Override
    public final Set<Scope> getScopes() {
        return scopes;
    }
}
