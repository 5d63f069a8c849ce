/*
 * Shows ProfileFragment2's win_balance_info tooltip anchored to the tapped view.
 */
package app.deposit.view;

import android.view.View;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class WinBalanceInfoClickListener implements View.OnClickListener {
    public final ProfileFragment2 host;

    public WinBalanceInfoClickListener(ProfileFragment2 profileFragment2) {
        this.host = profileFragment2;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.host;
        int i = ProfileFragment2.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
        // The clicked view must be non-null because it becomes the tooltip's anchor.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        profileFragment2.showTooltip(view, R.string.win_balance_info);
    }
}
