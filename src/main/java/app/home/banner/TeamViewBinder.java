/*
 * Fills one leaderboard row from a team and its adapter position. The row is highlighted when the
 * team is one of the fragment's myTeams, and the match status chooses between a switch-team button
 * and a points-and-rank pair. A won team in a completed match also gets a winner label and a
 * trophy. Visibilities are set in both branches because RecyclerView reuses row views, so an
 * earlier team's state would otherwise remain.
 */
package app.home.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ExtraWin;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;

import java.util.List;

import app.ui.support.JsonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * ViewHolder binder for team instances
 */
public final class TeamViewBinder extends Lambda<Unit> implements Function3<RecyclerView.ViewHolder, Integer, MyTeamModel, Unit> {
    public TeamViewBinder(LeaderboardFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    /**
     * Fragment supplying myTeams, selectedIndex and the match model that steer each binding.
     */
    public final LeaderboardFragment fragment;

    @Override
    public Unit invoke(RecyclerView.ViewHolder viewHolder, Integer pos, MyTeamModel team) {
        RecyclerView.ViewHolder viewHolder2 = viewHolder;
        int position = pos.intValue();
        MyTeamModel data = team;

        LeaderboardFragment fragment;
        View container;

        Intrinsics.checkNotNullParameter(viewHolder2, "viewHolder");
        Intrinsics.checkNotNullParameter(data, "data");
        container = viewHolder2.itemView;
        fragment = this.fragment;
        ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_team_name)).setText(data.getTeamDisplayName());
        CircularImageView circularImageView = (CircularImageView) container.findViewById(com.selbevo.sportsbuzz11.R.id.iv_player_profile);
        Intrinsics.checkNotNullExpressionValue(circularImageView, "this.iv_player_profile");
        String profilePic = data.getProfilePic();
        TextView textView = (TextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_player_initial);
        Intrinsics.checkNotNullExpressionValue(textView, "this.tv_player_initial");
        // A null username becomes an empty string before loadImageOrInitial receives it.
        String str = data.getUsername();
        if (str == null) {
            str = "";
        }
        MatchDetailModule.Companion.loadImageOrInitial(circularImageView, profilePic, textView, str);
        List<MyTeamModel> list = fragment.myTeams;
        // Membership uses List.contains, so it checks equality against myTeams, and a null list
        // counts as not the user's. The result sets ll_main's selected state and later decides the
        // switch button. The ic_selected image is VISIBLE (0) at selectedIndex and INVISIBLE (4)
        // elsewhere, so it keeps its space.
        boolean zContains = list != null ? list.contains(data) : false;
        ((LinearLayout) container.findViewById(com.selbevo.sportsbuzz11.R.id.ll_main)).setSelected(zContains);
        ((ImageView) container.findViewById(com.selbevo.sportsbuzz11.R.id.ic_selected)).setVisibility(position == fragment.selectedIndex ? 0 : 4);
        int i = fragment.getMatchModel().getMatchStatus().ordinal();
        // The text variable is reused, first for a formatted value and then for the whole winner
        // label; if no prize flag matches, the label is set to null.
        String text = null;

        // For status ordinals 1, 2 and 3, points (via formatNumber with 2) and the rank after the
        // hash string are shown, and the switch button is GONE (8). For any other ordinal, points
        // and rank are GONE and the switch button shows only on the user's own teams.
        if (i != 1 && i != 2 && i != 3) {
            if (zContains) {
                ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_switch_team)).setVisibility(0);
            } else {
                ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_switch_team)).setVisibility(8);
            }
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_points)).setVisibility(8);
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_rank)).setVisibility(8);
        } else {
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_switch_team)).setVisibility(8);
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_points)).setVisibility(0);
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_rank)).setVisibility(0);
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_points)).setText(JsonUtils.formatNumber(data.getTotalPoints(), 2));
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.tv_rank)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.hash) + data.getRank());
        }
        // The label and trophy show only for a won team when the status is Completed; any other
        // case hides both.
        if (data.isWon() && fragment.getMatchModel().getMatchStatus() == MatchStatus.Completed && fragment.getMatchModel().getMatchStatus() != MatchStatus.InReview) {
            // The first true flag wins, in this order: multiple prizes, amount, bonus, multiple
            // gadgets, single gadget. A team with both an amount and a bonus shows only the
            // amount.
            if (data.isWonMultiplePrize()) {
                text = container.getContext().getString(com.selbevo.sportsbuzz11.R.string.won_multiple_prizes);
            } else if (data.isWonAmount()) {
                Context context2 = container.getContext();
                Object[] objArr = new Object[1];
                Double winAmount = data.getWinAmount();
                // A null amount leaves text null, so the format argument is null.
                if (winAmount != null) {
                    text = JsonUtils.formatNumber(winAmount, 2);
                }
                objArr[0] = text;
                text = context2.getString(com.selbevo.sportsbuzz11.R.string.won_amount, objArr);
            } else if (data.isWonBonus()) {
                Context context3 = container.getContext();
                Object[] objArr2 = new Object[1];
                Double winBonus = data.getWinBonus();
                if (winBonus != null) {
                    text = JsonUtils.formatNumber(winBonus, 2);
                }
                objArr2[0] = text;
                text = context3.getString(com.selbevo.sportsbuzz11.R.string.won_bonus, objArr2);
            } else if (data.isWonMultipleGadgets()) {
                text = container.getContext().getString(com.selbevo.sportsbuzz11.R.string.won_gadgets);
            } else if (data.isWonSingleGadget()) {
                Context context5 = container.getContext();
                Object[] objArr3 = new Object[1];
                List<ExtraWin> winGadgetList = data.getWinGadgetList();
                // For a single gadget, the label uses the first ExtraWin's gadget info; a null or
                // empty list leaves the argument null.
                if (winGadgetList != null) {
                    ExtraWin extraWin = kotlin.collections.CollectionsKt.firstOrNull(winGadgetList);
                    if (extraWin != null) {
                        text = extraWin.getGadgetInfo();
                    }
                }
                objArr3[0] = text;
                text = context5.getString(com.selbevo.sportsbuzz11.R.string.won_gadget, objArr3);
            }
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.txt_winner)).setText(text);
            AppCompatTextView appCompatTextView = (AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.txt_winner);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "this.txt_winner");
            // 0 is View.VISIBLE; the hidden branch below uses 8, View.GONE, so the row closes up
            // the space.
            appCompatTextView.setVisibility(0);
            AppCompatImageView appCompatImageView = (AppCompatImageView) container.findViewById(com.selbevo.sportsbuzz11.R.id.iv_trophy);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "this.iv_trophy");
            appCompatImageView.setVisibility(0);
        } else {
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.txt_winner);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "this.txt_winner");
            appCompatTextView2.setVisibility(8);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) container.findViewById(com.selbevo.sportsbuzz11.R.id.iv_trophy);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "this.iv_trophy");
            appCompatImageView2.setVisibility(8);
        }
        // The right arrow marks labels that open a tooltip in TeamItemClickHandler; it is cleared
        // otherwise so that a reused row does not keep it.
        if (!data.isWonMultiplePrize() && !data.isWonMultipleGadgets()) {
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.txt_winner)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            ((AppCompatTextView) container.findViewById(com.selbevo.sportsbuzz11.R.id.txt_winner)).setCompoundDrawablesWithIntrinsicBounds(0, 0, com.selbevo.sportsbuzz11.R.drawable.ic_arrow_right, 0);
        }
        return Unit.INSTANCE;
    }
}
