package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;

import app.home.banner.TeamPickerDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TeamSelectionListener2 implements TeamPickerDialog.OnTeamPickerListener {
    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onCancel() {
        // Cancelling reports no team to the fragment.
        owner.onMyTeam(null);
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onConfirm() {
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onTeamsSelected(List<MyTeamModel> selectedID) {
        Intrinsics.checkNotNullParameter(selectedID, "selectedID");
        PrizeListFragment prizeListFragment = owner;
        Iterator<MyTeamModel> it = selectedID.iterator();
        Collection arrayList = new ArrayList(e.l.a.a.e_2.t(selectedID, 10));
        while (it.hasNext()) {
            String teamId = it.next().getTeamId();
            // A team without an id contributes an empty string, so the list keeps one entry per
            // selected team, in selection order.
            if (teamId == null) {
                teamId = "";
            }
            arrayList.add(teamId);
        }
        // Every selected id, including empty ones, is handed to submitContest.
        prizeListFragment.submitContest(z1.q.e_2.J(arrayList));
    }

    public final PrizeListFragment owner;

    public TeamSelectionListener2(PrizeListFragment owner) {
        this.owner = owner;
    }
}
