/*
 * Binds one row of the player stats list, where each item is a Pair of two MyTeamPlayerModel
 * entries, either of which may be null. Each slot is filled or hidden in turn. A selection marker
 * view for that slot is then shown only when the player's id is in the host's selectedPlayerIds.
 * The two slots repeat the same steps, with small differences in how a missing name, image or id
 * is handled.
 */
package app.home.banner;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import app.contest.leagues.PlayerStatsFragment;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModelKt;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;
import com.selbevo.sportsbuzz11.main.PlayerRoles;

import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
 * Binds a row of up to two players and marks the ones whose ids are in the
 * host's selected set.
 */
public final class PlayerPairBinder extends Lambda implements Function3 {

    /**
     * Read on every bind, so changes to selectedPlayerIds show once the row is bound again.
     */
    public final PlayerStatsFragment host;

    public PlayerPairBinder(PlayerStatsFragment host) {
        super(3);
        this.host = host;
    }

    @Override
    public Object invoke(Object holder, Object position, Object pair) {
        // The arguments arrive untyped and are cast to a view holder, an int position and a Pair;
        // an argument of the wrong type throws ClassCastException.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)holder;
        ((Number)position).intValue();
        Pair item = (Pair)pair;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(item, "item");
        // All views are found by id in the row's itemView on each bind.
        View view = viewHolder.itemView;

        // Each half of the pair is bound on its own. A null first or second entry hides that
        // slot's name, role and image, and a player in it shows them again.
        if (item.getFirst() != null) {
            // Visibility is restored explicitly because a recycled row may have had this slot
            // hidden by an earlier item with no first player.
            view.findViewById(R.id.tv_player_1_name).setVisibility(View.VISIBLE); view.findViewById(R.id.tv_player_1_role).setVisibility(View.VISIBLE); view.findViewById(R.id.iv_player_1_image).setVisibility(View.VISIBLE);
            MyTeamPlayerModel firstName = (MyTeamPlayerModel)item.getFirst();
            ((AppCompatTextView)view.findViewById(R.id.tv_player_1_name)).setText(
                    firstName != null ? MyTeamPlayerModelKt.getPlayerShortName(firstName) : null);
            // The role label is the name() of the PlayerRoles constant, or an empty string when
            // the player or the role is null.
            MyTeamPlayerModel firstRole = (MyTeamPlayerModel)item.getFirst();
            PlayerRoles playerRole;
            String roleName;
            // The assignment inside the condition reads getPlayerRole once and keeps the result
            // for name().
            if (firstRole != null && (playerRole = firstRole.getPlayerRole()) != null) {
                roleName = playerRole.name();
            } else {
                roleName = null;
            }
            ((AppCompatTextView)view.findViewById(R.id.tv_player_1_role)).setText(roleName == null ? "" : roleName);
            CircularImageView ivPlayer1Image = (CircularImageView)view.findViewById(R.id.iv_player_1_image);
            Intrinsics.checkNotNullExpressionValue(ivPlayer1Image, "iv_player_1_image");
            MyTeamPlayerModel firstImage = (MyTeamPlayerModel)item.getFirst();
            // The image loads with ic_user_placeholder as its placeholder; in this slot a null
            // image url is passed through as null.
            MatchDetailModule.Companion.loadImageWithPlaceholder(ivPlayer1Image, firstImage != null ? firstImage.getPlayerImg() : null, null, R.drawable.ic_user_placeholder, false);
        } else {
            // GONE rather than INVISIBLE removes the empty slot's space from the row.
            AppCompatTextView tvPlayer1Name = (AppCompatTextView)view.findViewById(R.id.tv_player_1_name);
            Intrinsics.checkNotNullExpressionValue(tvPlayer1Name, "tv_player_1_name");
            tvPlayer1Name.setVisibility(View.GONE);
            AppCompatTextView tvPlayer1Role = (AppCompatTextView)view.findViewById(R.id.tv_player_1_role);
            Intrinsics.checkNotNullExpressionValue(tvPlayer1Role, "tv_player_1_role");
            tvPlayer1Role.setVisibility(View.GONE);
            CircularImageView ivPlayer1Image = (CircularImageView)view.findViewById(R.id.iv_player_1_image);
            Intrinsics.checkNotNullExpressionValue(ivPlayer1Image, "iv_player_1_image");
            ivPlayer1Image.setVisibility(View.GONE);
        }

        // The marker is set outside the branches, so it is reset on every bind, even for an empty
        // slot.
        View player1View = (View)view.findViewById(R.id.player_1_view);
        Intrinsics.checkNotNullExpressionValue(player1View, "player_1_view");
        MyTeamPlayerModel firstPlayer = (MyTeamPlayerModel)item.getFirst();
        // String.valueOf turns a missing player or id into the text "null", and that text is what
        // is looked up. For example, with selectedPlayerIds of {"12"} and a first player whose id
        // is "12", the marker shows; otherwise it is GONE.
        player1View.setVisibility(this.host.selectedPlayerIds.contains(String.valueOf(firstPlayer != null ? firstPlayer.getPlayerId() : null)) ? View.VISIBLE : View.GONE);
        // The second slot repeats the first, but substitutes an empty string for a missing name.
        if (item.getSecond() != null) {
            view.findViewById(R.id.tv_player_2_name).setVisibility(View.VISIBLE); view.findViewById(R.id.tv_player_2_role).setVisibility(View.VISIBLE); view.findViewById(R.id.iv_player_2_image).setVisibility(View.VISIBLE);
            MyTeamPlayerModel secondName = (MyTeamPlayerModel)item.getSecond();
            String playerShortName;
            if (secondName != null) {
                playerShortName = MyTeamPlayerModelKt.getPlayerShortName(secondName);
            } else {
                playerShortName = null;
            }
            ((AppCompatTextView)view.findViewById(R.id.tv_player_2_name)).setText(playerShortName == null ? "" : playerShortName);
            MyTeamPlayerModel secondRole = (MyTeamPlayerModel)item.getSecond();
            PlayerRoles playerRole;
            String roleName;
            if (secondRole != null && (playerRole = secondRole.getPlayerRole()) != null) {
                roleName = playerRole.name();
            } else {
                roleName = null;
            }
            ((AppCompatTextView)view.findViewById(R.id.tv_player_2_role)).setText(roleName == null ? "" : roleName);
            CircularImageView ivPlayer2Image = (CircularImageView)view.findViewById(R.id.iv_player_2_image);
            Intrinsics.checkNotNullExpressionValue(ivPlayer2Image, "iv_player_2_image");
            MyTeamPlayerModel secondImage = (MyTeamPlayerModel)item.getSecond();
            String playerImg;
            if (secondImage != null) {
                playerImg = secondImage.getPlayerImg();
            } else {
                playerImg = null;
            }
            // Unlike in the first slot, a missing image url is passed as an empty string rather
            // than null.
            MatchDetailModule.Companion.loadImageWithPlaceholder(ivPlayer2Image, playerImg == null ? "" : playerImg, null, R.drawable.ic_user_placeholder, false);
        } else {
            AppCompatTextView tvPlayer2Name = (AppCompatTextView)view.findViewById(R.id.tv_player_2_name);
            Intrinsics.checkNotNullExpressionValue(tvPlayer2Name, "tv_player_2_name");
            tvPlayer2Name.setVisibility(View.GONE);
            AppCompatTextView tvPlayer2Role = (AppCompatTextView)view.findViewById(R.id.tv_player_2_role);
            Intrinsics.checkNotNullExpressionValue(tvPlayer2Role, "tv_player_2_role");
            tvPlayer2Role.setVisibility(View.GONE);
            CircularImageView ivPlayer2Image = (CircularImageView)view.findViewById(R.id.iv_player_2_image);
            Intrinsics.checkNotNullExpressionValue(ivPlayer2Image, "iv_player_2_image");
            ivPlayer2Image.setVisibility(View.GONE);
        }

        // As with the first marker, this is set on every bind, whether or not the slot holds a
        // player.
        View player2View = (View)view.findViewById(R.id.player_2_view);
        Intrinsics.checkNotNullExpressionValue(player2View, "player_2_view");
        // For the second marker, a missing player or id is looked up as an empty string instead of
        // "null".
        Set<String> selectedPlayerIds = this.host.selectedPlayerIds;
        MyTeamPlayerModel secondPlayer = (MyTeamPlayerModel)item.getSecond();
        String secondPlayerId = null;
        if (secondPlayer != null) {
            secondPlayerId = secondPlayer.getPlayerId();
        }
        player2View.setVisibility(selectedPlayerIds.contains(secondPlayerId != null ? secondPlayerId : "") ? View.VISIBLE : View.GONE);
        // Returns Unit, as the Kotlin function type expects.
        return Unit.INSTANCE;
    }
}
