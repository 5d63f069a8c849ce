/*
 * Success path of the dynamic-link lookup on the home screen. It logs the link it received, or
 * null. It passes that link to handleDeepLink when link data exists. With no link data, it falls
 * back to the launch intent's data URI, so handleDeepLink runs on either branch.
 */
package app.dashboard.home;

import android.content.Intent;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    private final HomeAct activity;
    private final Intent intent;


    public DynamicLinkSuccessListener(HomeAct activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData linkData) {
        MatchDetailModule.Companion.logDebugTag("DynamicLink, getDynamicLink:onSuccess, link= " + (linkData != null ? linkData.getLink() : null));
        if (linkData != null) {
            // A link object can exist while its getLink result is null; that value is passed on
            // unchanged.
            activity.handleDeepLink(linkData.getLink());
        } else {
            MatchDetailModule.Companion.logDebugTag("DynamicLink, getDynamicLink: could not get dynamic link data");
            activity.handleDeepLink(intent.getData());
        }
    }
}
