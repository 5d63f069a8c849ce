/*
 * Responds to the select-all checkbox of a TeamPickerDialog by rewriting the selection held in the
 * dialog's team adapter. Checking the box replaces the selection with every team whose ID is not
 * among the adapter's joined IDs, but only in multi-select mode. Unchecking it clears the
 * selection in either mode. After a change it redraws the list and tells the adapter's item-select
 * listener.
 */
package app.home.banner;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.fantasy.myteam.holder.TeamPickerAdapter;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import kotlin.jvm.internal.Intrinsics;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final TeamPickerDialog owner;

    public SelectAllListener(TeamPickerDialog teamPickerDialog) {
        this.owner = teamPickerDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TeamPickerDialog teamPickerDialog = this.owner;
        Intrinsics.checkNotNullParameter(teamPickerDialog, "this$0");
        CheckBox checkBox = (CheckBox) teamPickerDialog.getCachedView(R.id.rb_select_all);
        Intrinsics.checkNotNullExpressionValue(checkBox, "rb_select_all");
        // The label is swapped before the mode check, so it flips even in single-select mode,
        // where the selection stays as it was.
        checkBox.setText(z ? R.string.deselect_all : R.string.select_all);
        if (z) {
            TeamPickerAdapter teamAdapter = teamPickerDialog.getTeamAdapter();
            if (teamAdapter.multiSelect) {
                teamAdapter.selectedTeams.clear();
                // Select every team that has not joined yet.
                for (MyTeamModel myTeamModel : teamAdapter.myTeamsList) {
                    // IDs are compared as strings because joinedTeamIDs holds strings; e.g. team
                    // 42 is skipped when "42" is in the list.
                    if (!teamAdapter.joinedTeamIDs.contains(String.valueOf(myTeamModel.getTeamId()))) {
                        teamAdapter.selectedTeams.add(myTeamModel);
                    }
                }
                teamAdapter.notifyDataSetChanged();
                teamAdapter.itemSelectListener.onSelectionChanged();
                return;
            }
            return;
        }
        TeamPickerAdapter teamAdapter2 = teamPickerDialog.getTeamAdapter();
        teamAdapter2.selectedTeams.clear();
        teamAdapter2.notifyDataSetChanged();
        teamAdapter2.itemSelectListener.onSelectionChanged();
    }
}
