/*
 * Counts down to a given time in one-second ticks and logs the remaining seconds on each tick.
 * When it finishes, it asks the activity's presenter to reload the match detail for the current
 * match id.
 */
package app.matchdetails.delay;

import android.os.CountDownTimer;

import app.quarelia.callback.ContestPresenter;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class MatchCountdownTimer extends CountDownTimer {
    public final MatchDetailAct matchDetail;

    public MatchCountdownTimer(MatchDetailAct matchDetail, long millisInFuture) {
        super(millisInFuture, 1000);
        this.matchDetail = matchDetail;
    }

    @Override
    public void onFinish() {
        // Nothing is requested once the activity is finishing or destroyed.
        if (!this.matchDetail.isDestroyed()) {
            if (!this.matchDetail.isFinishing()) {
                // Any exception in this block is caught and ends the callback without a reload,
                // including the one raised for a null matchModel.
                try {
                    MatchDetailAct activity = this.matchDetail;
                    ContestPresenter presenter = activity.presenter;
                    MatchModel matchModel = activity.matchModel;
                    if (matchModel != null) {
                        String matchId = matchModel.getMatchId();
                        if (matchId == null) {
                            // A null match id is sent as an empty string.
                            matchId = "";
                        }
                        presenter.loadMatchDetail(matchId, MatchDetailAct.class);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                        throw null;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        StringBuilder sb = new StringBuilder();
        sb.append("Fragment:- Top Score Card ");
        // Integer division truncates, so 4500 ms remaining logs as 4.
        sb.append(millisUntilFinished / 1000);
        MatchDetailModule.Companion.logDebugTag(sb.toString());
    }
}
