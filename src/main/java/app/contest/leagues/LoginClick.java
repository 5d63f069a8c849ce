package app.contest.leagues;

import android.view.View;

import app.ui.base.BaseFragment;

import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct;

/**
 * Sends the user from the player stats page to the login screen. The tapped view is not used.
 */
public final class LoginClick implements View.OnClickListener {
    public final PlayerStatsFragment fragment;

    public LoginClick(PlayerStatsFragment playerStatsFragment) {
        this.fragment = playerStatsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 30 is the mask of the arguments left at their defaults
        this.fragment.launchActivity(InnerLoginAct.class);
    }
}
