/*
 * Receives the result of an Amazon sign-out started by UnlinkDialogClickListener and reports it to
 * DepositOptionsFragment, hiding the progress indicator on both success and error.
 */
package app.deposit.view;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AmazonAuthCallback implements Listener<Void, AuthError> {
    public final DepositOptionsFragment host;

    public AmazonAuthCallback(DepositOptionsFragment depositOptionsFragment) {
        this.host = depositOptionsFragment;
    }

    @Override
    public void onError(AuthError authError) {
        // Progress is hidden first, so an error with no message still clears the indicator; only a
        // non-null error with a non-null message is shown.
        this.host.hideProgress();
        if (authError != null) {
            String message = authError.getMessage();
            if (message != null) {
                this.host.showErrorMessage(message);
            }
        }
    }

    @Override
    public void onSuccess(Void obj) {
        // After a successful sign-out the fragment is told the balance is no longer available.
        this.host.hideProgress();
        this.host.onBalanceUnavailable();
    }
}
