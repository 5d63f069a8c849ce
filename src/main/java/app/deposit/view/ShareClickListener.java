/*
 * Holds only the profile fragment it was built with and hands every click to that fragment.
 */
package app.deposit.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the clicked view to onShareClicked. ProfileLoginObserver attaches it to btn_share_sms.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ProfileFragment2 profileFragment;

    public ShareClickListener(ProfileFragment2 profileFragment2) {
        this.profileFragment = profileFragment2;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.profileFragment;
        int i = ProfileFragment2.ZERO_INDEX;
        // Stops with an exception if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
        // A null clicked view also stops here, before reaching onShareClicked.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        profileFragment2.onShareClicked(view);
    }
}
