/*
 * Click handler for the vice-captain sort button that passes the clicked view to
 * PlayerStatsFragment.applySortSelection. The other sort listeners make the same call, so
 * applySortSelection has only the view to tell the buttons apart.
 */
package app.contest.leagues;

import android.view.View;

public final class VcSortClickListener implements View.OnClickListener {
    public final PlayerStatsFragment fragment;

    public VcSortClickListener(PlayerStatsFragment playerStatsFragment) {
        this.fragment = playerStatsFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerStatsFragment playerStatsFragment = this.fragment;
        int i = PlayerStatsFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerStatsFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        playerStatsFragment.applySortSelection(view);
    }
}
