/*
 * Click handler that opens the team editor on the host teams fragment with a null team, without
 * the login check that FilterOrLoginClickListener makes.
 */
package app.contest.leagues;

import android.view.View;

public final class OuterClickListener implements View.OnClickListener {
    public final MyTeamsFrag fragment;

    public OuterClickListener(MyTeamsFrag myTeamsFragment) {
        fragment = myTeamsFragment;
    }

    @Override
    public final void onClick(View view) {
        MyTeamsFrag host = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
        host.openEditTeam(null);
    }
}
