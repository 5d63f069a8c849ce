/*
 * Binds one row of the player-stats list from a view holder, a position and a MyTeamPlayerModel.
 * It fills the avatar, short name, team, role, points and three taken-count percentages through
 * number_percent_no_space. It copies the selected and activated states of the fragment's four sort
 * buttons onto the matching columns so the active sort shows in every row. The row highlight comes
 * from the fragment's selectedPlayerIds. Each row's horizontal scroller is linked to the fragment
 * and gets a posted ScrollRestoreRunnable.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModelKt;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerTeam;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;
import com.selbevo.sportsbuzz11.helper.custom.HorizontalScrollView;
import com.selbevo.sportsbuzz11.main.PlayerRoles;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerRowBinder extends Lambda implements Function3 {
    public final PlayerStatsFragment fragment;

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
        ((Number) obj2).intValue();
        MyTeamPlayerModel myTeamPlayerModel = (MyTeamPlayerModel) obj3;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(myTeamPlayerModel, "player");
        View view = viewHolder.itemView;
        // The highlight looks up the player id converted with String.valueOf, so selectedPlayerIds
        // must hold ids in that string form; for example, id 42 is matched as "42".
        PlayerStatsFragment playerStatsFragment = this.fragment;
        ((ConstraintLayout) view.findViewById(R.id.ll_main)).setSelected(playerStatsFragment.selectedPlayerIds.contains(String.valueOf(myTeamPlayerModel.getPlayerId())));
        CircularImageView circularImageView = (CircularImageView) view.findViewById(R.id.iv_player_profile);
        Intrinsics.checkNotNullExpressionValue(circularImageView, "this.iv_player_profile");
        MatchDetailModule.Companion.loadImageWithPlaceholder(circularImageView, myTeamPlayerModel.getPlayerImg(), null, R.drawable.ic_user_placeholder, false);
        ((AppCompatTextView) view.findViewById(R.id.tv_player_name)).setText(MyTeamPlayerModelKt.getPlayerShortName(myTeamPlayerModel));
        TextView textView = (AppCompatTextView) view.findViewById(R.id.tv_team_name);
        PlayerTeam team = myTeamPlayerModel.getTeam();
        String str = null;
        // The team label uses the short name, then the full name, then an empty string. A team
        // with no short name therefore shows its full name, and a null team sets a blank, so a
        // recycled row never keeps the previous player's text.
        String sShortName = team != null ? team.getSShortName() : null;
        if (sShortName == null) {
            PlayerTeam team2 = myTeamPlayerModel.getTeam();
            if (team2 != null) {
                sShortName = team2.getSName();
            } else {
                sShortName = null;
            }
        }
        if (sShortName == null) {
            sShortName = "";
        }
        textView.setText(sShortName);
        TextView textView2 = (AppCompatTextView) view.findViewById(R.id.tv_player_role);
        PlayerRoles playerRole = myTeamPlayerModel.getPlayerRole();
        // The role text is the PlayerRoles constant's declared name(), not a localized label. A
        // null role sets an empty string for the same recycling reason.
        if (playerRole != null) {
            str = playerRole.name();
        }
        if (str == null) {
            str = "";
        }
        textView2.setText(str);
        TextView textView3 = (AppCompatTextView) view.findViewById(R.id.tv_player_points);
        Double scoredPoints = myTeamPlayerModel.getScoredPoints();
        // Missing points count as 0.0. The "##.#" pattern keeps at most one decimal and drops a
        // trailing zero, so 12.0 shows as "12" and 7.26 as "7.3". Because no integer digit is
        // required, 0.5 shows as ".5". DecimalFormat(String) uses the default locale's symbols, so
        // the separator may be a comma.
        double d = scoredPoints != null ? scoredPoints.doubleValue() : 0.0d;
        Intrinsics.checkNotNullParameter("##.#", "formatter");
        String format = new DecimalFormat("##.#").format(d);
        Intrinsics.checkNotNullExpressionValue(format, "DecimalFormat(formatter).format(this)");
        textView3.setText(format);
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by)).setText(playerStatsFragment.getString(R.string.number_percent_no_space, String.valueOf(myTeamPlayerModel.getPlayerTakenCount())));
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by_c)).setText(playerStatsFragment.getString(R.string.number_percent_no_space, String.valueOf(myTeamPlayerModel.getCaptainTakenCount())));
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by_vc)).setText(playerStatsFragment.getString(R.string.number_percent_no_space, String.valueOf(myTeamPlayerModel.getViceCaptainTakenCount())));
        ((AppCompatTextView) view.findViewById(R.id.tv_player_points)).setSelected(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_point_sorting)).isSelected());
        ((AppCompatTextView) view.findViewById(R.id.tv_player_points)).setActivated(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_point_sorting)).isActivated());
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by)).setSelected(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_sorting)).isSelected());
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by)).setActivated(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_sorting)).isActivated());
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by_c)).setSelected(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_c_sorting)).isSelected());
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by_c)).setActivated(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_c_sorting)).isActivated());
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by_vc)).setSelected(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_vc_sorting)).isSelected());
        ((AppCompatTextView) view.findViewById(R.id.tv_selected_by_vc)).setActivated(((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_vc_sorting)).isActivated());
        ((HorizontalScrollView) view.findViewById(R.id.horizontal_scroll)).post(new ScrollRestoreRunnable(view, playerStatsFragment));
        // A listener is set only when none is present, so a recycled row keeps the fragment as its
        // listener instead of being set again on each bind. The ScrollRestoreRunnable posted just
        // above runs later from the UI thread's message queue, after this binding returns.
        if (((HorizontalScrollView) view.findViewById(R.id.horizontal_scroll)).getScrollListener() == null) {
            ((HorizontalScrollView) view.findViewById(R.id.horizontal_scroll)).setScrollListener(playerStatsFragment);
        }
        return Unit.INSTANCE;
    }

    /**
     * super(3) records an arity of three, matching the view holder, position and player passed to
     * invoke.
     */
    public PlayerRowBinder(PlayerStatsFragment $receiver) {
        super(3);
        this.fragment = $receiver;
    }
}
