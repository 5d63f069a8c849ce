/*
 * Binds one player row in the captain-selection list as a three-argument Kotlin function taking
 * holder, position and player. It fills name, team short name, captain and vice-captain pick
 * counts and photo. It also sets the selection state and labels of the row and of its two choice
 * buttons from whether the player is captain or vice-captain.
 */
package app.createteam.players;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModelKt;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerTeam;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PlayerRowBinder extends Lambda<Unit> implements Function3<RecyclerView.ViewHolder, Integer, MyTeamPlayerModel, Unit> {
    public final CaptainSelectFragment fragment;


    public PlayerRowBinder(CaptainSelectFragment fragment) {
        // Arity 3 matches the Function3 parameters.
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(RecyclerView.ViewHolder holder, Integer position, MyTeamPlayerModel player) {
        // Bridge from the boxed Kotlin call: unboxes the Integer position and delegates to the
        // typed overload, then returns Unit.
        this.invoke((RecyclerView.ViewHolder)holder, ((Number)position).intValue(), (MyTeamPlayerModel)player);
        return Unit.INSTANCE;
    }

    /**
     * Looks up every view from itemView on each bind, so the layout must contain all the ids used
     * here.
     */
    public final void invoke(RecyclerView.ViewHolder viewHolder, int position, MyTeamPlayerModel myTeamPlayerModel) {
        View itemView = viewHolder.itemView;
        CaptainSelectFragment context = this.fragment;
        ((AppCompatTextView)itemView.findViewById(R.id.tv_player_name)).setText(myTeamPlayerModel.getPlayerName());
        PlayerTeam team = myTeamPlayerModel.getTeam();
        String teamName = team != null ? team.getSName() : null;
        ((AppCompatTextView)itemView.findViewById(R.id.tv_player_country)).setText(teamName == null ? "" : teamName);
        // The count is turned into a string, e.g. 45 becomes "45", and passed as the format
        // argument of number_percent_no_space; the vice-captain count below works the same way.
        String captainSelectedCount = String.valueOf(myTeamPlayerModel.getCaptainTakenCount());
        ((AppCompatTextView)itemView.findViewById(R.id.tv_selected_by_c)).setText(context.getString(R.string.number_percent_no_space, captainSelectedCount));
        String viceCaptainSelectedCount = String.valueOf(myTeamPlayerModel.getViceCaptainTakenCount());
        ((AppCompatTextView)itemView.findViewById(R.id.tv_selected_by_vc)).setText(context.getString(R.string.number_percent_no_space, viceCaptainSelectedCount));
        CircularImageView profileImage = (CircularImageView)itemView.findViewById(R.id.iv_player_profile);
        // Loads the photo with ic_user_placeholder as its placeholder drawable.
        MatchDetailModule.Companion.loadImageWithPlaceholder(profileImage, myTeamPlayerModel.getPlayerImg(), null, R.drawable.ic_user_placeholder, false);
        ((LinearLayout)itemView.findViewById(R.id.ll_main)).setSelected(MyTeamPlayerModelKt.isViceCaptain(myTeamPlayerModel) || MyTeamPlayerModelKt.isCaptain(myTeamPlayerModel));
        ((AppCompatTextView)itemView.findViewById(R.id.tv_select_captain)).setSelected(MyTeamPlayerModelKt.isCaptain(myTeamPlayerModel));
        ((AppCompatTextView)itemView.findViewById(R.id.tv_select_v_captain)).setSelected(MyTeamPlayerModelKt.isViceCaptain(myTeamPlayerModel));
        ((AppCompatTextView)itemView.findViewById(R.id.tv_select_v_captain)).setText(context.getString(MyTeamPlayerModelKt.isViceCaptain(myTeamPlayerModel) ? R.string.vice_captain_point : R.string.vc_cap));
        ((AppCompatTextView)itemView.findViewById(R.id.tv_select_captain)).setText(context.getString(MyTeamPlayerModelKt.isCaptain(myTeamPlayerModel) ? R.string.captain_point_2x : R.string.c_cap));
    }
}
