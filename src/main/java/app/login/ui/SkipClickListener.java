/*
 * Skip button handler on the login screen: it navigates back through the owning LoginFragment and
 * then logs a skip event through the fragment's analytics delegate.
 */
package app.login.ui;

import android.view.View;

import app.analytics.AnalyticsEvents;
import com.selbevo.sportsbuzz11.LoginPageEvents;

public final class SkipClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    @Override
    public final void onClick(View view) {
        LoginFragment owner = this.owner;
        // Navigation runs before the event is logged.
        owner.navigateBack();
        ((AnalyticsEvents) owner.simpleAnalytics$delegate.getValue()).logLoginPageAction(LoginPageEvents.SKIP);
    }

    public SkipClickListener(LoginFragment owner) {
        this.owner = owner;
    }
}
