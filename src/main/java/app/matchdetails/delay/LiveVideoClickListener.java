/*
 * Starts the live match activity for one match video, passing the match's short name and the video
 * id in the launch bundle. The activity, match and video id are captured when the listener is
 * constructed, so a tap uses those values.
 */
package app.matchdetails.delay;

import android.view.View;

import app.ui.base.BaseActivity;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.LiveMatchAct;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;

public final class LiveVideoClickListener implements View.OnClickListener {
    public final MatchDetailAct matchDetail;
    public final MatchModel matchModel;
    public final String videoId;

    @Override
    public final void onClick(View view) {
        MatchDetailAct this_run = this.matchDetail;
        MatchModel match = this.matchModel;
        String video = this.videoId;
        int i = MatchDetailAct.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(match, "$it");
        String shortName = match.getShortName();
        // A missing short name becomes an empty title, so the null check below does not fail.
        if (shortName == null) {
            shortName = "";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortName, "title");
        // A null videoId throws here, before anything is launched. The title goes under key "27"
        // and the id under key "61".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(video, "videoId");
        this_run.launchActivity(LiveMatchAct.class, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("27", shortName), new kotlin.Pair<>("61", video)));
    }

    public LiveVideoClickListener(MatchDetailAct matchDetailAct, MatchModel matchModel, String videoId) {
        this.matchDetail = matchDetailAct;
        this.matchModel = matchModel;
        this.videoId = videoId;
    }
}
