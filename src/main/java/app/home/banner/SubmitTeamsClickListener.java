/*
 * Validates the multi-team choice in the team picker before passing it on. The adapter's
 * selectedTeams must be non-empty and no larger than the dialog's teamLimit. Either failure shows
 * an error and keeps the dialog open; otherwise the whole selection goes to onTeamsSelected and
 * the dialog closes.
 */
package app.home.banner;

import android.view.View;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles click listener of submit team selection in team picker dialog
 */
public final class SubmitTeamsClickListener implements View.OnClickListener {
    public final TeamPickerDialog fragment;

    public SubmitTeamsClickListener(TeamPickerDialog teamPickerDialog) {
        this.fragment = teamPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        TeamPickerDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getTeamAdapter().selectedTeams.isEmpty()) {
            String errorMessageString = fragment.getString(R.string.please_select_team);
            Intrinsics.checkNotNullExpressionValue(errorMessageString, "getString(R.string.please_select_team)");
            fragment.showErrorMessage(errorMessageString);
            return;
        }
        int selectedCount = fragment.getTeamAdapter().selectedTeams.size();
        int maxEntries = fragment.teamLimit;
        // A count equal to the limit passes: with teamLimit 3, three selected teams are submitted,
        // while four show the select-only-n message with 3 filled in.
        if (selectedCount > maxEntries) {
            String errorMessageString2 = fragment.getString(R.string.select_only_n_teams, Integer.valueOf(maxEntries));
            Intrinsics.checkNotNullExpressionValue(errorMessageString2, "getString(R.string.selec…teams, maxAllowedEntries)");
            fragment.showErrorMessage(errorMessageString2);
            return;
        }
        fragment.listener.onTeamsSelected(fragment.getTeamAdapter().selectedTeams);
        fragment.dismiss();
    }
}
