package app.home.listeners;

import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

import app.ui.support.Callback2;

public final class CreateTeamsReloadCallback implements Callback2 {
    public final CreateTeamsAct activity;

    public CreateTeamsReloadCallback(CreateTeamsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        this.activity.goBack();
    }
}
