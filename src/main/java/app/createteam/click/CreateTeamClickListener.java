/*
 * Click handler for the team-creation screen that sends the user back by calling navigateBack on
 * the activity it holds; the activity is used through its BaseActivity type.
 */
package app.createteam.click;

import android.view.View;

import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2;

import app.ui.base.BaseActivity;

public final class CreateTeamClickListener implements View.OnClickListener {

    public final CreateTeamAct2 activity;

    public CreateTeamClickListener(CreateTeamAct2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = this.activity;
        activity.navigateBack();
    }
}
