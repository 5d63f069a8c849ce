/*
 * Click listener that passes the clicked view to the owning PlayerStatsFragment's
 * applySortSelection. The view must be non-null, because a null view fails the Intrinsics check
 * before the call.
 */
package app.contest.leagues;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final PlayerStatsFragment owner;

    public ViewClickListener(PlayerStatsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PlayerStatsFragment playerStatsFragment = this.owner;
        int i = PlayerStatsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerStatsFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        playerStatsFragment.applySortSelection(view);
    }
}
