/*
 * Routes a click on the banner detail screen's back control to the activity's onBackPressed, so it
 * behaves the same as the system back action.
 */
package app.home.listeners;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.home.activity.BannerDetailAct;

public final class BannerBackListener implements View.OnClickListener {
    public final BannerDetailAct activity;

    public BannerBackListener(BannerDetailAct bannerDetailAct) {
        this.activity = bannerDetailAct;
    }

    @Override
    public final void onClick(View view) {
        BannerDetailAct bannerDetailAct = this.activity;
        int i = BannerDetailAct.NO_ID;
        bannerDetailAct.onBackPressed();
    }
}
