/*
 * Applies an observed horizontal scroll offset to the fragment's horizontal_scroll view. The value
 * must be a non-null Integer, because a null fails when it is unboxed for setScrollX.
 */
package app.contest.leagues;

import android.widget.HorizontalScrollView;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.R;

public final class ScrollXObserver implements Observer {
    public final PlayerStatsFragment fragment;

    public ScrollXObserver(PlayerStatsFragment playerStatsFragment) {
        this.fragment = playerStatsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerStatsFragment fragment = this.fragment;
        Integer scrollX = (Integer) obj;
        HorizontalScrollView view = (com.selbevo.sportsbuzz11.helper.custom.HorizontalScrollView) fragment.findCachedView(R.id.horizontal_scroll);
        view.setScrollX(scrollX);
    }
}
