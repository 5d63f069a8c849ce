/*
 * Runnable that sets the horizontal scroll offset of a player stats view from the fragment's
 * sortState value.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.selbevo.sportsbuzz11.R;

public final class ScrollRestoreRunnable implements Runnable {
    public final View view;
    public final PlayerStatsFragment fragment;

    public ScrollRestoreRunnable(View view, PlayerStatsFragment playerStatsFragment) {
        this.view = view;
        this.fragment = playerStatsFragment;
    }

    @Override
    public final void run() {
        View view = this.view;
        PlayerStatsFragment playerStatsFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerStatsFragment, "this$0");
        // The scroll view is looked up inside the captured view, so that view must contain
        // R.id.horizontal_scroll. The cast goes through the app's own HorizontalScrollView type.
        HorizontalScrollView scrollView = (com.selbevo.sportsbuzz11.helper.custom.HorizontalScrollView) view.findViewById(R.id.horizontal_scroll);
        // Restores the horizontal scroll from sortState. A null value from sortState.getValue()
        // resets the scroll to 0.
        Integer scrollX = playerStatsFragment.sortState.getValue();
        // Example: a stored value of 240 sets scrollX to 240 pixels.
        scrollView.setScrollX(scrollX == null ? 0 : scrollX.intValue());
    }
}
