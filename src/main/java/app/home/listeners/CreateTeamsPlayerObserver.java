/*
 * Recomputes the team creation header whenever the role list changes. It walks every role to total
 * the selected players into the activity's pageIndex, sum the credit spent, and count picks from
 * each of the match's two teams. It then writes those counts, the selected/maximum ratio and the
 * remaining credit to the views; remaining credit is 100 minus the spent sum, so 86.5 spent shows
 * 13.5. It also redraws the segmented progress bar and rewrites each tab title as the role name
 * with its selected count. pageIndex is reset before the loop, so it reflects this list alone
 * rather than accumulating across updates.
 */
package app.home.listeners;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel;
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager;
import com.selbevo.sportsbuzz11.main.PlayerRoles;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;
import com.google.android.material.tabs.TabLayout;

import app.ui.base.SegmentProgressDrawable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.Observer;

public final class CreateTeamsPlayerObserver implements Observer {
    public final CreateTeamsAct activity;

    public CreateTeamsPlayerObserver(CreateTeamsAct createTeamsAct) {
        this.activity = createTeamsAct;
    }

    @Override
    public final void onChanged(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        CreateTeamsAct createTeamsAct = this.activity;
        CreateTeamsAct.BundleFactory bundleFactory = CreateTeamsAct.BundleFactory;
        createTeamsAct.pageIndex = 0;
        Iterator it = arrayList.iterator();
        float f = 0.0f;
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            PlayerRoleModel playerRoleModel = (PlayerRoleModel) it.next();
            int i3 = createTeamsAct.pageIndex;
            createTeamsAct.pageIndex = playerRoleModel.getTotalSelectedPlayerCount() + i3;
            f += playerRoleModel.getTotalSelectedCredit();
            MatchModel matchModel = createTeamsAct.matchModel;
            // matchModel must be initialised before the first update; each role iteration checks
            // it and throws if it is not.
            if (matchModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            MatchModel.Team teamA = matchModel.getTeamA();
            // A null team or team key leaves that team's count unchanged instead of failing.
            if (teamA != null) {
                String teamKey = teamA.getTeamKey();
                if (teamKey != null) {
                    i += playerRoleModel.getTeamSelectedCount(teamKey);
                }
            }
            MatchModel matchModel2 = createTeamsAct.matchModel;
            if (matchModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            MatchModel.Team teamB = matchModel2.getTeamB();
            if (teamB != null) {
                String teamKey = teamB.getTeamKey();
                if (teamKey != null) {
                    i2 += playerRoleModel.getTeamSelectedCount(teamKey);
                }
            }
        }
        ((AppCompatTextView) createTeamsAct.getCachedView(R.id.txt_team1_count)).setText(String.valueOf(i));
        ((AppCompatTextView) createTeamsAct.getCachedView(R.id.txt_team2_count)).setText(String.valueOf(i2));
        ((AppCompatTextView) createTeamsAct.getCachedView(R.id.tv_player_ratio)).setText(createTeamsAct.pageIndex + "/" + createTeamsAct.getConstants().maxPlayers);
        ((AppCompatTextView) createTeamsAct.getCachedView(R.id.txt_credit_count)).setText(String.valueOf(100.0d - ((double) f)));
        ((ProgressBar) createTeamsAct.getCachedView(R.id.pg_selected_match)).setProgressDrawable(new SegmentProgressDrawable(createTeamsAct, createTeamsAct.getConstants().maxPlayers));
        // Example: with a maximum of 11 and 7 selected, progress is (7 / 11) * 100, about 63.6,
        // truncated to 63. A zero maximum or an empty selection gives 0 and avoids a division by
        // zero.
        ProgressBar progressBar = (ProgressBar) createTeamsAct.getCachedView(R.id.pg_selected_match);
        int maxPlayers = createTeamsAct.getConstants().maxPlayers;
        float selected = (float) createTeamsAct.pageIndex;
        progressBar.setProgress((int) (maxPlayers > 0 && selected > 0.0f ? (selected / ((float) maxPlayers)) * 100.0f : 0.0f));
        // An empty role list skips the tab title update entirely.
        if (!arrayList.isEmpty()) {
            // Tab titles show each role with its selected player count
            int childCount = ((CustomViewPager) createTeamsAct.getCachedView(R.id.vp_create_team)).getChildCount();
            // The loop count comes from the view pager's child count, and each index is matched to
            // the role at the same position in the list and to the tab at that position.
            for (int i5 = 0; i5 < childCount; i5++) {
                ArrayList<String> arrayList2 = createTeamsAct.roleTitles;
                PlayerRoleModel playerRoleModel2 = (PlayerRoleModel) arrayList.get(i5);
                StringBuilder sb = new StringBuilder();
                PlayerRoles roleName = playerRoleModel2.getRoleName();
                // A role named X with 3 picks gives "X(3)"; a role without a name is written as
                // the text "null", such as "null(0)".
                sb.append(roleName == null ? null : roleName.name());
                sb.append('(');
                sb.append(playerRoleModel2.getTotalSelectedPlayerCount());
                sb.append(')');
                // roleTitles is updated along with the tab, so the stored titles stay in step with
                // what is shown.
                arrayList2.set(i5, sb.toString());
                TabLayout.Tab tab = ((TabLayout) createTeamsAct.getCachedView(R.id.tab_create_team)).getTabAt(i5);
                if (tab != null) {
                    tab.setText(createTeamsAct.roleTitles.get(i5));
                }
            }
        }
    }
}
