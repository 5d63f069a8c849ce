/*
 * Calls the live match activity's onBackPressed on click, so a tap follows the same path as the
 * system back action, including any override in that activity.
 */
package app.matchdetails.delay;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.LiveMatchAct;

public final class LiveMatchBackListener implements View.OnClickListener {
    public final LiveMatchAct liveMatchAct;

    @Override
    public final void onClick(View view) {
        LiveMatchAct this_run = this.liveMatchAct;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        this_run.onBackPressed();
    }

    public LiveMatchBackListener(LiveMatchAct liveMatchAct) {
        this.liveMatchAct = liveMatchAct;
    }
}
