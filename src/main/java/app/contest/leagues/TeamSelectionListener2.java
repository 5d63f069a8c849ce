/*
 * Bridges TeamPickerDialog results to WinningBreakupFragment. A cancel reports no team through
 * onMyTeam(null), and a selection submits the contest with the ids of the chosen teams. A confirm
 * does nothing.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;

import app.home.banner.TeamPickerDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TeamSelectionListener2 implements TeamPickerDialog.OnTeamPickerListener {
    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onCancel() {
        // null tells the fragment that no team was picked.
        owner.onMyTeam(null);
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onConfirm() {
    }

    @Override // app.home.banner.TeamPickerDialog.OnTeamPickerListener
    public void onTeamsSelected(List<MyTeamModel> selectedID) {
        Intrinsics.checkNotNullParameter(selectedID, "selectedID");
        WinningBreakupFragment prizeListFragment = owner;
        Iterator<MyTeamModel> it = selectedID.iterator();
        // The list is sized to the selection count, or to 10 when that count is not known.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedID, 10));
        while (it.hasNext()) {
            String teamId = it.next().getTeamId();
            if (teamId == null) {
                // Teams without an id contribute an empty string, so the submitted list has one
                // entry per selected team; for example, ids "a" and null give ["a", ""].
                teamId = "";
            }
            arrayList.add(teamId);
        }
        // toList makes a separate list from the working collection before it is handed to
        // submitContest.
        prizeListFragment.submitContest(CollectionsKt.toList(arrayList));
    }

    public final WinningBreakupFragment owner;

    public TeamSelectionListener2(WinningBreakupFragment owner) {
        this.owner = owner;
    }
}
