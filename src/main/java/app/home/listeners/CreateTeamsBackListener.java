/*
 * Handles the back control on the team creation screen. With no players selected it navigates back
 * at once; otherwise it first asks the user to confirm discarding the changes.
 */
package app.home.listeners;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

import app.ui.support.JsonUtils;

public final class CreateTeamsBackListener implements View.OnClickListener {
    public final CreateTeamsAct activity;

    public CreateTeamsBackListener(CreateTeamsAct createTeamsAct) {
        this.activity = createTeamsAct;
    }

    @Override
    public final void onClick(View view) {
        CreateTeamsAct createTeamsAct = this.activity;
        CreateTeamsAct.BundleFactory bundleFactory = CreateTeamsAct.BundleFactory;
        int query = createTeamsAct.pageIndex;
        // pageIndex holds the running count of selected players, so any value above zero means
        // leaving would drop a selection. CreateTeamsReloadCallback navigates back only after the
        // user confirms.
        if (query > 0) {
            String string = createTeamsAct.getString(R.string.go_back_to_team);
            String string2 = createTeamsAct.getString(R.string.discard_changes_confirm_text);
            String string3 = createTeamsAct.getString(R.string.yes);
            JsonUtils.showConfirmationDialog(createTeamsAct, string, string2, string3, new CreateTeamsReloadCallback(createTeamsAct));
            return;
        }
        createTeamsAct.navigateBack();
    }
}
