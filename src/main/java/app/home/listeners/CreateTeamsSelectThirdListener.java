/*
 * Hands the clicked view to applySortSelection on the team creation screen; like its two sibling
 * listeners it adds no logic of its own, so the activity decides what the click changes.
 */
package app.home.listeners;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

public final class CreateTeamsSelectThirdListener implements View.OnClickListener {
    public final CreateTeamsAct activity;

    public CreateTeamsSelectThirdListener(CreateTeamsAct createTeamsAct) {
        this.activity = createTeamsAct;
    }

    @Override
    public final void onClick(View view) {
        CreateTeamsAct createTeamsAct = this.activity;
        CreateTeamsAct.BundleFactory bundleFactory = CreateTeamsAct.BundleFactory;
        createTeamsAct.applySortSelection(view);
    }
}
