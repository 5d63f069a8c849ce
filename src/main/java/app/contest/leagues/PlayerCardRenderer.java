/*
 * Binds one player row of a team preview list. It loads the player image and shows scored points
 * or credits depending on match status. It highlights the name when the player's team id equals
 * the fragment's teamId, labels a captain or vice-captain, and shows a playing icon for upcoming
 * matches. It is a three-argument Kotlin function taking the view holder, the position and the
 * player. It reads matchModel and teamId from TeamPreviewFragment on every call, so changes to
 * them take effect on the next bind.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModelKt;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerTeam;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;

import app.ui.support.JsonUtils;

public final class PlayerCardRenderer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<RecyclerView.ViewHolder, Integer, MyTeamPlayerModel, kotlin.Unit> {
    public final TeamPreviewFragment fragment;

    public PlayerCardRenderer(TeamPreviewFragment teamPreviewFragment) {
        // super(3) declares the lambda's arity, matching the three parameters of invoke.
        super(3);
        this.fragment = teamPreviewFragment;
    }

    @Override
    public kotlin.Unit invoke(RecyclerView.ViewHolder obj, Integer obj2, MyTeamPlayerModel obj3) {
        MatchStatus matchStatus;
        String str;
        RecyclerView.ViewHolder viewHolder = obj;
        int intValue = ((Number) obj2).intValue();
        MyTeamPlayerModel myTeamPlayerModel2 = (MyTeamPlayerModel) obj3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myTeamPlayerModel2, "data");
        View view = viewHolder.itemView;
        TeamPreviewFragment teamPreviewFragment = this.fragment;
        CircularImageView circularImageView = (CircularImageView) view.findViewById(R.id.iv_captain);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(circularImageView, "this.iv_captain");
        MatchDetailModule.Companion.loadImageWithPlaceholder(circularImageView, myTeamPlayerModel2.getPlayerImg(), null, R.drawable.ic_player_place_holder, false);
        // This view gets its text from whichever points or credits branch runs below.
        TextView textView = (AppCompatTextView) view.findViewById(R.id.tv_credit_point);
        MatchModel matchModel = teamPreviewFragment.matchModel;
        // i stays -1 when the match or its status is missing, and becomes 0 for any status other
        // than Live, Completed or InReview. Both cases fall to the credits branch.
        int i = -1;
        if (matchModel == null) {
            matchStatus = null;
        } else {
            matchStatus = matchModel.getMatchStatus();
        }
        if (matchStatus != null) {
            switch (matchStatus) {
                case Live:
                    i = 1;
                    break;
                case Completed:
                    i = 2;
                    break;
                case InReview:
                    i = 3;
                    break;
                default:
                    i = 0;
                    break;
            }
        }
        // Started matches show scored points, others show the player's credits
        if (i == 1 || i == 2 || i == 3) {
            Double scoredPoints = myTeamPlayerModel2.getScoredPoints();
            // Example: a scored value of 42.5 fills the x_pts string with
            // JsonUtils.formatNumber(42.5). A null score fills it with an empty string.
            String points = scoredPoints != null ? JsonUtils.formatNumber(scoredPoints) : null;
            str = view.getContext().getString(R.string.x_pts, new Object[]{points != null ? points : ""});
        } else {
            Float playerPoints = myTeamPlayerModel2.getPlayerPoints();
            String credits = playerPoints != null ? JsonUtils.formatNumber(playerPoints) : null;
            // Credits read as the formatted player points, a space, then credit_short_text. With
            // null points the text starts with just the space.
            str = new StringBuilder().append(credits != null ? credits : "").append(' ').append(view.getContext().getString(R.string.credit_short_text)).toString();
        }
        textView.setText(str);
        ((AppCompatTextView) view.findViewById(R.id.txt_captain_name)).setText(MyTeamPlayerModelKt.getPlayerShortName(myTeamPlayerModel2));
        AppCompatTextView captainName = (AppCompatTextView) view.findViewById(R.id.txt_captain_name);
        PlayerTeam team = myTeamPlayerModel2.getTeam();
        String iTeamId;
        // A null team or team id leaves the name unselected. Otherwise the result of kotlin.text.StringsKt.equals
        // against teamPreviewFragment.teamId decides it.
        boolean selected = team != null && (iTeamId = team.getITeamId()) != null && kotlin.text.StringsKt.equals(iTeamId, teamPreviewFragment.teamId, true);
        captainName.setSelected(selected);
        // Captain is checked before vice-captain, so a player flagged as both shows only the
        // captain label. A player flagged as neither has the role view set to 8 (GONE).
        if (MyTeamPlayerModelKt.isCaptain(myTeamPlayerModel2)) {
            ((AppCompatTextView) view.findViewById(R.id.tv_player_role)).setText(teamPreviewFragment.getString(R.string.c_cap));
            ((AppCompatTextView) view.findViewById(R.id.tv_player_role)).setVisibility(0);
        } else if (MyTeamPlayerModelKt.isViceCaptain(myTeamPlayerModel2)) {
            ((AppCompatTextView) view.findViewById(R.id.tv_player_role)).setText(teamPreviewFragment.getString(R.string.vc_cap));
            ((AppCompatTextView) view.findViewById(R.id.tv_player_role)).setVisibility(0);
        } else {
            ((AppCompatTextView) view.findViewById(R.id.tv_player_role)).setVisibility(8);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img_playing);
        MatchModel matchModel2 = teamPreviewFragment.matchModel;
        // The playing icon defaults to 8 (GONE) and becomes 0 (VISIBLE) only when the match is
        // Upcoming and the player's show flag is set. A null matchModel keeps it hidden.
        int i3 = 8;
        if ((matchModel2 == null ? null : matchModel2.getMatchStatus()) == MatchStatus.Upcoming && myTeamPlayerModel2.getShow()) {
            i3 = 0;
        }
        appCompatImageView.setVisibility(i3);
        // Returns Unit because callers only rely on the binding side effects.
        return kotlin.Unit.INSTANCE;
    }
}
