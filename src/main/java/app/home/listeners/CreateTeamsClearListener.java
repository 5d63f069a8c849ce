/*
 * Handles the clear-team control. When at least one player is selected, it asks for confirmation
 * and hands the reset to CreateTeamsClearSelectionCallback.
 */
package app.home.listeners;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

import app.ui.support.JsonUtils;

public final class CreateTeamsClearListener implements View.OnClickListener {
    public final CreateTeamsAct activity;

    public CreateTeamsClearListener(CreateTeamsAct createTeamsAct) {
        this.activity = createTeamsAct;
    }

    @Override
    public final void onClick(View view) {
        CreateTeamsAct createTeamsAct = this.activity;
        CreateTeamsAct.BundleFactory bundleFactory = CreateTeamsAct.BundleFactory;
        int query = createTeamsAct.pageIndex;
        // pageIndex is the activity's running total of selected players. At zero there is nothing
        // to clear, so the click is ignored and no dialog appears.
        if (query > 0) {
            String string = createTeamsAct.getString(R.string.clear_team);
            String string2 = createTeamsAct.getString(R.string.clear_selcted_player_string);
            String string3 = createTeamsAct.getString(R.string.yes);
            JsonUtils.showConfirmationDialog(createTeamsAct, string, string2, string3, new CreateTeamsClearSelectionCallback(createTeamsAct));
        }
    }
}
