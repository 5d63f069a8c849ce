/*
 * Opens the notification activity from the match detail screen with request code 40. The result is
 * therefore delivered back to this activity's result handling.
 */
package app.matchdetails.delay;

import android.view.View;

import app.ui.base.BaseActivity;

import com.selbevo.sportsbuzz11.main.dashboard.NotificationAct;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class NotificationClickListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;

    @Override
    public final void onClick(View view) {
        MatchDetailAct this_run = this.matchDetail;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.launchActivityForResult(NotificationAct.class, 40);
    }

    public NotificationClickListener(MatchDetailAct matchDetailAct) {
        this.matchDetail = matchDetailAct;
    }
}
