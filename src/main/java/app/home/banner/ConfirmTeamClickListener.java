/*
 * On a confirm tap in the simple team picker, chooses one team from the dialog's team list and
 * passes it to the listener. The dialog's adapter holds the selection, and the first entry of
 * fragment.teams whose team id matches a selected team's id goes to onTeamSelected before the
 * dialog closes. With nothing selected, a please-select error is shown and the dialog stays open.
 */
package app.home.banner;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;

import java.util.ArrayList;
import java.util.Iterator;

import common.util.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles click listener of confirm team submission in team picker dialog
 */
public final class ConfirmTeamClickListener implements View.OnClickListener {
    public final SimpleTeamPickerDialog fragment;

    public ConfirmTeamClickListener(SimpleTeamPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SimpleTeamPickerDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // An empty selection skips to the error message below without dismissing.
        if (!fragment.getTeamAdapter().selectedTeams.isEmpty()) {
            Iterator<MyTeamModel> it = fragment.teams.iterator();
            MyTeamModel next;
            // find the first team whose id is among the selected teams
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                // The selected teams' ids are collected again for each candidate, so matching
                // compares team ids with equals rather than the team objects themselves.
                Iterable selectedTeams = fragment.getTeamAdapter().selectedTeams;
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(selectedTeams, 10));
                Iterator iterator = selectedTeams.iterator();
                while (iterator.hasNext()) {
                    arrayList.add(((MyTeamModel) iterator.next()).getTeamId());
                }
                if (arrayList.contains(next.getTeamId())) {
                    break;
                }
            }
            MyTeamModel team = next;
            // With no match, team stays null and the listener is skipped, but the dialog still
            // dismisses.
            if (team != null) {
                fragment.listener.onTeamSelected(team);
            }
            fragment.dismiss();
            return;
        }
        String constr = fragment.getString(R.string.please_select_team);
        Intrinsics.checkNotNullExpressionValue(constr, "getString(R.string.please_select_team)");
        fragment.showErrorMessage(constr);
    }
}
