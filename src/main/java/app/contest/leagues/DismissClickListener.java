/*
 * Click handler on InviteFriendsFragment that calls shareContest(false) and then records a share
 * event through the AppsFlyerTracker resolved from the fragment's serviceLazy.
 */
package app.contest.leagues;

import android.view.View;

import app.analytics.AppsFlyerTracker;

public final class DismissClickListener implements View.OnClickListener {
    public final InviteFriendsFragment fragment;

    public DismissClickListener(InviteFriendsFragment inviteFriendsFragment) {
        this.fragment = inviteFriendsFragment;
    }

    @Override
    public final void onClick(View view) {
        InviteFriendsFragment inviteFriendsFragment = this.fragment;
        int i = InviteFriendsFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inviteFriendsFragment, "this$0");
        // Tracking runs only after shareContest returns, so an exception there skips the share
        // event.
        inviteFriendsFragment.shareContest(false);
        ((AppsFlyerTracker) inviteFriendsFragment.serviceLazy.getValue()).trackShare();
    }
}
