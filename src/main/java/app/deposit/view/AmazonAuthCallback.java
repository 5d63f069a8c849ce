package app.deposit.view;

import com.amazon.identity.auth.device.AuthError;

/**
 * Result of the unlink call started by UnlinkDialogClickListener: e is the error path, d the
 * success path.
 */
public final class AmazonAuthCallback implements e.b.a.a.a.a.a {
    public final DepositOptionsFragment host;

    public AmazonAuthCallback(DepositOptionsFragment depositOptionsFragment) {
        this.host = depositOptionsFragment;
    }

    @Override
    public void e(Object obj) {
        AuthError authError = (AuthError) obj;
        // The loader is hidden before any other step, so it never stays on screen after a failure.
        this.host.hideProgress();
        // With no error object or no message, the failure passes silently.
        if (authError != null) {
            String message = authError.getMessage();
            if (message != null) {
                this.host.showErrorMessage(message);
            }
        }
    }

    @Override
    public void d(Object obj) {
        this.host.hideProgress();
        // On success, only a refresh is scheduled.
        DepositOptionsFragment.scheduleRefresh(this.host);
    }
}
