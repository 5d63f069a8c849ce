/*
 * Click listener for InviteFriendsFragment that calls shareContest(true) and then records a share
 * through the tracker held in the fragment's serviceLazy. That Lazy creates the tracker on its
 * first getValue call.
 */
package app.contest.leagues;

import android.view.View;

import app.analytics.AppsFlyerTracker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final InviteFriendsFragment owner;

    public RefreshClickListener(InviteFriendsFragment inviteFriendsFragment) {
        this.owner = inviteFriendsFragment;
    }

    @Override
    public final void onClick(View view) {
        InviteFriendsFragment inviteFriendsFragment = this.owner;
        int i = InviteFriendsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(inviteFriendsFragment, "this$0");
        // Tracking runs only after shareContest returns, so nothing is recorded if that call
        // throws.
        inviteFriendsFragment.shareContest(true);
        ((AppsFlyerTracker) inviteFriendsFragment.serviceLazy.getValue()).trackShare();
    }
}
