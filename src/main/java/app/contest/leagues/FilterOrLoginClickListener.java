/*
 * Click handler on the teams screen: when the loading controller reports a logged-in user it opens
 * team editing with a null team, otherwise it launches the login activity instead.
 */
package app.contest.leagues;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct;

import app.ui.base.BaseFragment;

public final class FilterOrLoginClickListener implements View.OnClickListener {
    public final MyTeamsFrag fragment;

    public FilterOrLoginClickListener(MyTeamsFrag myTeamsFragment) {
        fragment = myTeamsFragment;
    }

    @Override
    public final void onClick(View view) {
        MyTeamsFrag host = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");

        if (host.getLoadingController().isLoggedIn()) {
            host.openEditTeam(null);
        } else {
            host.launchActivity(InnerLoginAct.class);
        }
    }}
