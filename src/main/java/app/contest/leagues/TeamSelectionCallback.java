/*
 * Reacts to the team picker dialog for the contest list. Cancelling passes null to the host's
 * onMyTeam, and confirming simulates a tap on the create-contest view so that its own click
 * handler runs. Picking teams routes by the selected league's isQuareLia flag.
 */
package app.contest.leagues;

import androidx.appcompat.widget.AppCompatTextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;

import app.home.banner.TeamPickerDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Callback for the team picker dialog.
 * Selected teams go to joinContest() for private leagues, otherwise to showPaymentDialog().
 */
public final class TeamSelectionCallback implements TeamPickerDialog.OnTeamPickerListener {
    public final ContestListFragment host;

    public TeamSelectionCallback(ContestListFragment matchContestFragment) {
        super();
        this.host = matchContestFragment;
    }

    @Override
    public void onCancel() {
        host.onMyTeam(null);
    }

    @Override
    public void onTeamsSelected(List<MyTeamModel> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "selectedID");
        LeaguesModel selectedLeague = host.getSelectedLeague();
        // When no league is selected, it counts as not isQuareLia, so the payment dialog path is
        // taken.
        int isPrivate = (selectedLeague != null && selectedLeague.isQuareLia()) ? 1 : 0;

        if (isPrivate != 0) {
            // The ids list is presized to the team count, and each team id is converted with
            // String.valueOf before a copy of the list is passed to joinContest with null as the
            // second argument.
            Collection<String> collectionSoFar = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<MyTeamModel> iterator1 = list.iterator();

            while (iterator1.hasNext()) {
                MyTeamModel team = iterator1.next();
                String id = String.valueOf(team.getTeamId());
                String str = id;
                collectionSoFar.add(str);
            }
            host.joinContest(kotlin.collections.CollectionsKt.toList(collectionSoFar), null);
        } else {
            host.showPaymentDialog(list);
        }
    }

    @Override
    public void onConfirm() {
        AppCompatTextView btnCreateContest = (AppCompatTextView) host.findCachedViewById(R.id.tv_contest_create_contest);
        btnCreateContest.performClick();
    }
}
