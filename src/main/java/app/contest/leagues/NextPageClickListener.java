/*
 * Moves the player-info ViewPager forward one page, with a smooth scroll, each time the view is
 * clicked.
 */
package app.contest.leagues;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;

public final class NextPageClickListener implements View.OnClickListener {
    public final PlayerInfoFragment2 fragment;

    @Override
    public final void onClick(View view) {
        PlayerInfoFragment2 playerInfoFragment2 = this.fragment;
        int i = PlayerInfoFragment2.defaultPage;
        // The target is the current index plus one. ViewPager clamps it to its last page, so a
        // click on the final page leaves the pager where it is.
        Intrinsics.checkNotNullParameter(playerInfoFragment2, "this$0");
        ((ViewPager) playerInfoFragment2.findCachedView(R.id.vp_player_info)).setCurrentItem(((ViewPager) playerInfoFragment2.findCachedView(R.id.vp_player_info)).getCurrentItem() + 1, true);
    }

    public NextPageClickListener(PlayerInfoFragment2 $receiver) {
        this.fragment = $receiver;
    }
}
