/*
 * Recomputes whether the wallet and notification icons on the match detail screen are shown
 * whenever the observed value changes. The decision uses the session login state and the match
 * status.
 */
package app.matchdetails.delay;

import androidx.appcompat.widget.AppCompatImageView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

import androidx.lifecycle.Observer;

public final class WalletVisibilityObserver implements Observer<Object> {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onChanged(Object value) {
        MatchDetailAct this_run = this.matchDetail;
        Boolean changed = (Boolean) value;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        // A late emission does not touch the views of an activity that is finishing or destroyed.
        if (!this_run.isFinishing() && !this_run.isDestroyed()) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) this_run.findViewById(R.id.iv_wallet_balance);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "iv_wallet_balance");
            boolean showNotification = false;
            boolean showWallet = false;
            if (this_run.getSession().isLoggedIn()) {
                MatchModel matchModel = this_run.matchModel;
                // matchModel is read only for logged-in users. If it is still null at that point,
                // UninitializedPropertyAccessException is thrown.
                if (matchModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                    throw null;
                }
                // The wallet shows only for a logged-in user on an Upcoming match. Any other
                // status, or a logged-out user, hides it.
                showWallet = matchModel.getMatchStatus() == MatchStatus.Upcoming;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon takes no layout space.
            appCompatImageView.setVisibility(showWallet ? 0 : 8);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) this_run.findViewById(R.id.iv_notification);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "this.iv_notification");
            if (this_run.getSession().isLoggedIn()) {
                showNotification = true;
            }
            // The notification icon depends only on login, not on match status.
            appCompatImageView2.setVisibility(showNotification ? 0 : 8);
        }
    }

    public WalletVisibilityObserver(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
