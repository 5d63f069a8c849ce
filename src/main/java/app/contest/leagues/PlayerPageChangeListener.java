/*
 * Keeps PlayerInfoFragment2's navigation in step with its pager. While a page scrolls, previous
 * and next are enabled only where a neighbouring page exists, and a disabled button is dimmed to
 * half opacity. When a page is selected, the header and the one-based page label are refreshed.
 */
package app.contest.leagues;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;

public final class PlayerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PlayerInfoFragment2 fragment;

    @Override // androidx.viewpager.widget.ViewPager.i
    public void onPageScrollStateChanged(int state) {
    }

    public PlayerPageChangeListener(PlayerInfoFragment2 playerInfoFragment2) {
        this.fragment = playerInfoFragment2;
    }

    /**
     * Runs on every scroll frame and reads the pager's current item rather than the position
     * argument. With three players on the last page (item 2), next is disabled because 2 is not
     * below 2, while previous stays enabled.
     */
    @Override // androidx.viewpager.widget.ViewPager.i
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((TextView) this.fragment.findCachedView(R.id.btn_prev)).setEnabled(((ViewPager) this.fragment.findCachedView(R.id.vp_player_info)).getCurrentItem() > 0);
        ((TextView) this.fragment.findCachedView(R.id.btn_next)).setEnabled(((ViewPager) this.fragment.findCachedView(R.id.vp_player_info)).getCurrentItem() < this.fragment.playerList.size() - 1);
        ((TextView) this.fragment.findCachedView(R.id.btn_prev)).setAlpha(((TextView) this.fragment.findCachedView(R.id.btn_prev)).isEnabled() ? 1.0f : 0.5f);
        ((TextView) this.fragment.findCachedView(R.id.btn_next)).setAlpha(((TextView) this.fragment.findCachedView(R.id.btn_next)).isEnabled() ? 1.0f : 0.5f);
    }

    /**
     * position is zero-based, so the label on the first of four players reads "1/4".
     */
    @Override // androidx.viewpager.widget.ViewPager.i
    public void onPageSelected(int position) {
        PlayerInfoFragment2 playerInfoFragment2 = this.fragment;
        int i = PlayerInfoFragment2.defaultPage;
        playerInfoFragment2.updatePlayerHeader();
        ((TextView) this.fragment.findCachedView(R.id.tv_page)).setText(position + 1 + "/" + this.fragment.playerList.size());
    }
}
