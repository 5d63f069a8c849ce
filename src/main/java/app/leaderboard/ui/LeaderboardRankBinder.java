/*
 * Binds one LeaderboardRank to a row: avatar or initial, username, score, a selected state for the
 * user's own rank, and the rank text with parts styled through JsonUtils.highlightWords. The owner
 * fragment supplies the string resources. The generic invoke casts its three arguments and
 * forwards them to the typed invoke.
 */
package app.leaderboard.ui;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.LeaderboardRank;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.User;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;

import app.ui.support.JsonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LeaderboardRankBinder extends Lambda implements Function3 {
    public final LeaderboardFragment owner;

    public LeaderboardRankBinder(LeaderboardFragment owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object holder, Object position, Object item) {
        this.invoke((RecyclerView.ViewHolder) holder, ((Number) position).intValue(), (LeaderboardRank) item);
        return Unit.INSTANCE;
    }

    /**
     * rank must be non-null, while its user may be null; every user-derived field then falls back
     * to null or "".
     */
    public final void invoke(RecyclerView.ViewHolder viewHolder, int position, LeaderboardRank rank) {
        Log.d("DATA", rank.toString());
        CircularImageView image = (CircularImageView) viewHolder.itemView.findViewById(R.id.img_user);
        User user = rank.getUser();
        String rankText = null;
        String profilePic = user != null ? user.getProfilePic() : null;
        TextView initial = (TextView) viewHolder.itemView.findViewById(R.id.tv_player_initial);
        User initialUser = rank.getUser();
        String username;
        if (initialUser != null) {
            username = initialUser.getUsername();
        } else {
            username = null;
        }
        String empty = "";
        // A missing user or username gives "" as the initial text, while a missing profile picture
        // is passed on as null.
        MatchDetailModule.Companion.loadImageOrInitial(image, profilePic, initial, username == null ? "" : username);

        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.tv_name);
        User nameUser = rank.getUser();
        // A null username sets null, which TextView shows as empty text.
        name.setText(nameUser != null ? nameUser.getUsername() : null);
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_joined)).setText(rank.getUserScore());
        ((LinearLayout) viewHolder.itemView.findViewById(R.id.ll_main)).setSelected(rank.isMyRank());

        // A rank of zero is treated as no rank
        Integer userRank;
        // Example: a rank of 5 gives the hash string followed by " 5"; a rank of 0 or null gives
        // the dash string alone with no suffix.
        if (rank.getUserRank() != null) {
            Integer currentRank = rank.getUserRank();
            if (currentRank == null || currentRank.intValue() != 0) {
                userRank = rank.getUserRank();
            } else {
                userRank = null;
            }
        } else {
            userRank = null;
        }
        String prefix = this.owner.getString(userRank != null ? R.string.hash : R.string.dash);
        String suffix = userRank == null ? "" : " " + userRank;
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_rank)).setText(prefix + suffix);

        // The raw rank and the dash are then coloured where they appear in the text set just above;
        // a rank of 0 gives "0", which that text does not hold.
        TextView rankView = (TextView) viewHolder.itemView.findViewById(R.id.tv_rank);
        String[] styledParts = new String[2];
        Integer rawRank = rank.getUserRank();
        if (rawRank != null) {
            rankText = rawRank.toString();
        }
        // rankText stays null only when the raw rank is null, and then "" is passed as the first
        // word together with the dash string.
        styledParts[0] = rankText != null ? rankText : empty;
        String dash = this.owner.getString(R.string.dash);
        styledParts[1] = dash;
        JsonUtils.highlightWords(rankView, kotlin.collections.CollectionsKt.listOf(styledParts), false, false, R.color.text_color_black_light,
                null, false);
    }
}
