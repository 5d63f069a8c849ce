/*
 * Page-change listener for the team preview ViewPager. Only page selection does anything, and it
 * asks the activity to refresh its page controls. The scroll and scroll-state callbacks are left
 * empty.
 */
package app.matchdetails.delay;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct;

public final class TeamPreviewPageListener implements ViewPager.OnPageChangeListener {
   public final TeamPreviewAct activity;

   public TeamPreviewPageListener(TeamPreviewAct activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageSelected(int position) {
      TeamPreviewAct act = this.activity;
      TeamPreviewAct.Companion companion = TeamPreviewAct.Companion;
      act.updatePageControls();
   }
}
