/*
 * Failure path of the dynamic-link lookup on the home screen. It logs the exception message and
 * then falls back to the launch intent's data URI, so deep-link handling still runs when the
 * lookup fails.
 */
package app.dashboard.home;

import android.content.Intent;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.android.gms.tasks.OnFailureListener;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public final HomeAct activity;
    public final Intent intent;

    public DynamicLinkFailureListener(HomeAct activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onFailure(Exception e) {
        MatchDetailModule.Companion.logErrorTag("DynamicLink, getDynamicLink:onFailure: " + e.getMessage());
        activity.handleDeepLink(intent.getData());
    }
}
