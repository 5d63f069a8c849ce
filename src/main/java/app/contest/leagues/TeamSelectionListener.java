/*
 * Relays the team picker's result to the join contest fragment. Cancelling calls onMyTeam with
 * null, confirming does nothing, and a selection is turned into team IDs that are passed to
 * joinWithTeams.
 */
package app.contest.leagues;

import app.home.banner.TeamPickerDialog;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.fragments.JoinQuareLiaFrag;

import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TeamSelectionListener implements TeamPickerDialog.OnTeamPickerListener {
    public final JoinQuareLiaFrag fragment;

    public TeamSelectionListener(JoinQuareLiaFrag joinQuareLiaFrag) {
        this.fragment = joinQuareLiaFrag;
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onCancel() {
        this.fragment.onMyTeam(null);
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onConfirm() {
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onTeamsSelected(List<MyTeamModel> selectedID) {
        JoinQuareLiaFrag joinQuareLiaFrag = this.fragment;
        Collection arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(selectedID, 10));
        Iterator<MyTeamModel> it = selectedID.iterator();
        while (it.hasNext()) {
            String teamId = it.next().getTeamId();
            // A null ID becomes an empty string, keeping one entry per selected team in order;
            // teams A, one with no ID, and B give "A", "", "B".
            if (teamId == null) {
                teamId = "";
            }
            arrayList.add(teamId);
        }
        // An empty selection still calls joinWithTeams, with an empty list.
        joinQuareLiaFrag.joinWithTeams(kotlin.collections.CollectionsKt.toList(arrayList));
    }
}
