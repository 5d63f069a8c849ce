/*
 * Handles the action button on the banner detail screen by branching on the banner's target
 * screen. For a logged-in user, a refer-a-friend banner records a referral event, builds a share
 * message from the session's refer code plus a stored preference string, and opens a text share;
 * the screen then closes whether or not the user was logged in. For a logged-in user, a deposit
 * banner shows a progress bar and asks the presenter for KYC details, leaving the screen open. Any
 * other or missing target just closes the screen.
 */
package app.home.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.BannerModel;
import com.selbevo.sportsbuzz11.api.model.home.BannerScreen;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.BannerDetailAct;

import app.AppConstants;
import app.profile.api.callbacks.ContestNavigator;
import app.ui.support.AnalyticsTracker;
import app.ui.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BannerActionListener implements View.OnClickListener {
    public final BannerDetailAct activity;

    public BannerActionListener(BannerDetailAct bannerDetailAct) {
        this.activity = bannerDetailAct;
    }

    @Override
    public final void onClick(View view) {
        BannerDetailAct bannerDetailAct = this.activity;
        int i = BannerDetailAct.NO_ID;
        BannerModel bannerModel = bannerDetailAct.bannerModel;
        // bannerModel must be set before any click; otherwise an uninitialized-property exception
        // is thrown.
        if (bannerModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerModel");
            throw null;
        }
        BannerScreen bannerScreen = bannerModel.getBannerScreen();
        // Maps the enum to 1 for REFER_FRIEND, 2 for DEPOSIT and -1 for null or any other value,
        // so the branches below test small ints.
        int screenCase = bannerScreen == null ? -1
                : bannerScreen == BannerScreen.REFER_FRIEND ? 1 : bannerScreen == BannerScreen.DEPOSIT ? 2 : -1;
        if (screenCase != 1) {
            if (screenCase != 2) {
                bannerDetailAct.finish();
            } else if (bannerDetailAct.ensureLoggedIn()) {
                int i2 = AppConstants.FLAG;
                ProgressBar progressBar = (ProgressBar) bannerDetailAct.findViewById(R.id.pb_proceed);
                // 0 == View.VISIBLE
                progressBar.setVisibility(0);
                ((ContestNavigator) bannerDetailAct.presenterLazy.getValue()).fetchKycDetail(BannerDetailAct.class);
            }
        } else {
            if (bannerDetailAct.ensureLoggedIn()) {
                ((AnalyticsTracker) bannerDetailAct.profileServiceLazy.getValue()).trackReferral(bannerDetailAct.getSession().getReferCode(), bannerDetailAct.getSession().getUserId());
                // A null preference value is replaced with an empty string, so the formatted
                // message never contains "null".
                String string = bannerDetailAct.getSession().sharedPreferences.getString("3.1", "");
                String string2 = bannerDetailAct.getString(R.string.refer_message, new Object[]{bannerDetailAct.getSession().getReferCode(), string != null ? string : ""});
                JsonUtils.shareText(string2, bannerDetailAct);
            }
            // Runs whether or not ensureLoggedIn succeeded, so the refer banner always closes the
            // screen.
            bannerDetailAct.finish();
        }
    }
}
