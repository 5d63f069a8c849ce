/*
 * Confirmation handler used by the team creation back control: once the user accepts the discard
 * prompt, it tells the team creation screen to navigate back.
 */
package app.home.listeners;

import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

import app.ui.support.AlertDialogListener;

public final class CreateTeamsReloadCallback implements AlertDialogListener {
    public final CreateTeamsAct activity;

    public CreateTeamsReloadCallback(CreateTeamsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        this.activity.navigateBack();
    }
}
