/*
 * Moves the team preview's player-role pager forward by one page.
 */
package app.matchdetails.delay;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct;

public final class NextRolePageListener implements View.OnClickListener {
    public final TeamPreviewAct teamPreview;

    @Override
    public final void onClick(View view) {
        TeamPreviewAct this_run = this.teamPreview;
        TeamPreviewAct.Companion companion = TeamPreviewAct.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
        ViewPager previewRole = (ViewPager) this_run.findCachedView(R.id.vp_player_role);
        ViewPager rolePager = (ViewPager) this_run.findCachedView(R.id.vp_player_role);
        // Both variables hold the same cached vp_player_role view, so the second setCurrentItem
        // only sets the page just chosen again. ViewPager clamps the index, so a tap on the last
        // page stays on the last page.
        rolePager.setCurrentItem(rolePager.getCurrentItem() + 1);
        previewRole.setCurrentItem(rolePager.getCurrentItem());
    }

    public NextRolePageListener(TeamPreviewAct teamPreviewAct) {
        this.teamPreview = teamPreviewAct;
    }
}
