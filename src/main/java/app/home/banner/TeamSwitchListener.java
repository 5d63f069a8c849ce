/*
 * Handles the team chosen in the simple team picker by asking the server to switch to it. The
 * chosen id is stored as the fragment's newTeamId and sent in a ReqSwitchTeam body. The id of the
 * team being replaced, saved in unusedText when its switch button was tapped, is the first
 * argument of switchTeam. The call is queued on the presenter's request manager with a
 * RequestCallback built on the presenter.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.api.model.match_details.request.ReqSwitchTeam;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.Objects;

import app.network.ApiRequestManager;
import app.quarelia.callback.ContestPresenter;
import app.network.RequestCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

/**
 * This listener gets called when a team is selected from the popup
 */
public final class TeamSwitchListener implements SimpleTeamPickerDialog.OnTeamSelectListener {
    public final LeaderboardFragment fragment;

    public TeamSwitchListener(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override
    public void onTeamSelected(MyTeamModel team) {
        Intrinsics.checkNotNullParameter(team, "team");
        LeaderboardFragment fragment = this.fragment;
        int i = LeaderboardFragment.INITIAL_OFFSET;
        fragment.showProgressAsync();
        fragment.newTeamId = team.getTeamId();
        ReqSwitchTeam reqSwitchTeam = new ReqSwitchTeam();
        reqSwitchTeam.setUserTeamId(team.getTeamId());
        ContestPresenter presenter = fragment.matchDetailModel;
        // An uninitialized presenter throws before any request is built.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchDetailModel");
            throw null;
        }
        String str = fragment.unusedText;
        // A missing old team id is sent as an empty string rather than as null.
        if (str == null) {
            str = "";
        }
        ApiRequestManager requestManager = presenter.getRequestManager();
        Objects.requireNonNull(requestManager);
        MatchDetailModule module = requestManager.getServiceModules().getMatchDetailModule();
        Intrinsics.checkNotNull(module);
        Call<BaseResponse> call = module.switchTeam(str, reqSwitchTeam);
        requestManager.enqueue(new RequestCallback<>(presenter, 37, call, LeaderboardFragment.class.getSimpleName()), call);
    }
}
