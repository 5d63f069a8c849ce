/*
 * Reacts to a tap on a leaderboard row, given the tapped view, its team and its adapter position.
 * When the match is upcoming or no team is marked for comparison, the tapped view decides the
 * action. The row opens the team preview, the switch-team button records the team and requests the
 * user's teams, and a winner label for multiple prizes or gadgets shows a tooltip. Otherwise, a
 * tap on another row compares the marked team with the tapped one and clears the mark.
 */
package app.home.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamComparisonAct;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct;

import java.util.List;

import app.quarelia.callback.ContestPresenter;
import app.ui.base.BaseFragment;
import app.ui.image.RoundedCornersTransform;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles click-listeners when a team is clicked
 */
public final class TeamItemClickHandler extends Lambda<Unit> implements Function3<View, MyTeamModel, Integer, Unit> {
    public TeamItemClickHandler(LeaderboardFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    /**
     * Fragment whose match model, team lists, selectedIndex and tooltip this handler reads and
     * updates.
     */
    public final LeaderboardFragment fragment;

    @Override
    public Unit invoke(View view, MyTeamModel team1, Integer pos) {
        View v = view;
        MyTeamModel data = team1;
        int position = pos.intValue();

        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(data, "data");
        LeaderboardFragment fragment = this.fragment;
        int i = LeaderboardFragment.INITIAL_OFFSET;
        // A selectedIndex of -1 means no row is marked for comparison; an upcoming match always
        // takes this branch even when a row is marked.
        if (fragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming || fragment.selectedIndex == -1) {
            int itemId = v.getId();
            if (itemId == com.selbevo.sportsbuzz11.R.id.ll_main) {
                // Before the match starts, only the user's own teams can be previewed, and tapping
                // anyone else's team shows an error instead.
                if (fragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming && !data.isMyTeam()) {
                    String errorMessageString = fragment.getString(com.selbevo.sportsbuzz11.R.string.error_display_team_match_not_started);
                    Intrinsics.checkNotNullExpressionValue(errorMessageString, "getString(R.string.error…y_team_match_not_started)");
                    fragment.showErrorMessage(errorMessageString);
                } else {
                    List teamList;
                    // The preview list is the user's own teams for an upcoming match (empty when
                    // not loaded) and the full leaderboard otherwise; position is passed with it.
                    if (fragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming) {
                        teamList = fragment.myTeams;
                        if (teamList == null) {
                            teamList = EmptyList.INSTANCE;
                        }
                    } else {
                        teamList = fragment.leaderboardItems;
                    }
                    Bundle extras = TeamPreviewAct.Companion.createArguments(true, fragment.sourceScreen, fragment.getMatchModel(), position);
                    // The preview reads its teams from the static TeamPreviewAct.teamList, so the
                    // list is cleared and refilled before launch; without the clear, teams from an
                    // earlier preview would remain.
                    List<MyTeamModel> teamList2 = TeamPreviewAct.teamList;
                    teamList2.clear();
                    teamList2.addAll(teamList);
                    fragment.launchActivity(TeamPreviewAct.class, extras, null, true, true);
                }
            } else if (itemId == com.selbevo.sportsbuzz11.R.id.tv_switch_team) {
                // Both fields get the tapped team id, and TeamSwitchListener later sends
                // unusedText as the team being replaced. Progress is shown and the user's teams
                // are requested; with a null match id, no request is made.
                fragment.unusedText = data.getTeamId();
                fragment.oldTeamId = data.getTeamId();
                fragment.showProgress();
                String matchId = fragment.getMatchModel().getMatchId();
                if (matchId != null) {
                    ContestPresenter presenter = fragment.matchDetailModel;
                    if (presenter != null) {
                        presenter.getMyTeams(fragment.sourceScreen, matchId, LeaderboardFragment.class);
                    } else {
                        // An uninitialized presenter throws here instead of skipping the request.
                        Intrinsics.throwUninitializedPropertyAccessException("matchDetailModel");
                        throw null;
                    }
                }
            } else if (itemId == com.selbevo.sportsbuzz11.R.id.txt_winner && (data.isWonMultiplePrize() || data.isWonMultipleGadgets())) {
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String wonTooltipText = data.getWonTooltipText(requireContext);
                DisplayMetrics displayMetrics = v.getResources().getDisplayMetrics();
                // Any open tooltip is dismissed first so that an earlier one is not left on
                // screen.
                Tooltip previousTooltip = fragment.tooltip;
                if (previousTooltip != null) {
                    previousTooltip.dismiss();
                }
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                Tooltip.Builder builder = new Tooltip.Builder(context);
                builder.anchor(v, 0, 0, true);
                builder.text(wonTooltipText);
                builder.styleId(com.selbevo.sportsbuzz11.R.style.ToolTipAltStyle_Black_LeftAlign);
                builder.showArrow = false;
                // The width is capped at two thirds of the screen; for example, a screen 1080 px
                // wide gives 720 px.
                builder.maxWidth((int) (displayMetrics.widthPixels / 1.5));
                builder.closePolicy = Tooltip.ClosePolicy.TOUCH_ANYWHERE;
                builder.alignment = Tooltip.Alignment.CENTER;
                builder.transformation(new RoundedCornersTransform(12));
                Tooltip tooltip = builder.create();
                // The tooltip is stored on the fragment so the next tap can dismiss it.
                fragment.tooltip = tooltip;
                tooltip.onDismissListener = new TooltipDismissHandler(fragment);
                tooltip.onPrepare = NoOpTooltipAction.INSTANCE;
                tooltip.onShown = NoOpTooltipCallback.INSTANCE;
                tooltip.show(v, Tooltip.Gravity.BOTTOM_AUTO_ADJUST, true);
            }
        } else if (fragment.selectedIndex != position) {
            Object element = fragment.leaderboardItems.get(fragment.selectedIndex);
            Intrinsics.checkNotNullExpressionValue(element, "leaderBoardTeams[selectedTeamPosition]");
            MyTeamModel myTeam = (MyTeamModel) element;
            String screenId = fragment.sourceScreen;
            MatchStatus matchStatus = fragment.getMatchModel().getMatchStatus();
            Intrinsics.checkNotNullParameter(myTeam, "team1");
            Intrinsics.checkNotNullParameter(data, "team2");
            Intrinsics.checkNotNullParameter(screenId, "gameCategory");
            Intrinsics.checkNotNullParameter(matchStatus, "matchStatus");
            fragment.launchActivity(TeamComparisonAct.class, BundleKt.bundleOf(new Pair<>("68", myTeam), new Pair<>("69", data), new Pair<>("15", screenId), new Pair<>("22", matchStatus)));
            // The mark is cleared and its old row is refreshed so that TeamViewBinder hides its
            // ic_selected image, and the guide text returns to the long-press hint.
            int position2 = fragment.selectedIndex;
            fragment.selectedIndex = -1;
            RecyclerView.Adapter adapter = ((RecyclerView) fragment.findCachedView(com.selbevo.sportsbuzz11.R.id.rv_leaderboard)).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(position2);
            }
            ((TextView) fragment.findCachedView(com.selbevo.sportsbuzz11.R.id.tv_team_comparision_guide)).setText(com.selbevo.sportsbuzz11.R.string.long_press_to_start_compare);
        }
        return Unit.INSTANCE;
    }
}
