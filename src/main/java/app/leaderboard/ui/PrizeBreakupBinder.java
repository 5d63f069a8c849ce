/*
 * Binds one PrizeBreakup row: the rank text, then, by RankType, the amount text and the prize
 * icon. Money and Bonus share the amount formatting and differ only in their drawable. Extra shows
 * the gadget info and loads the gadget image through MatchDetailModule. A null RankType leaves
 * both the amount text and the icon view unchanged.
 */
package app.leaderboard.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.RankType;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.PrizeBreakup;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import app.ui.support.JsonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PrizeBreakupBinder extends Lambda implements Function3 {
    public final PrizeBreakupFragment owner;

    public PrizeBreakupBinder(PrizeBreakupFragment owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object holder, Object position, Object item) {
        this.invoke((RecyclerView.ViewHolder) holder, ((Number) position).intValue(), (PrizeBreakup) item);
        return Unit.INSTANCE;
    }

    public final void invoke(RecyclerView.ViewHolder viewHolder, int position, PrizeBreakup data) {
        View view = viewHolder.itemView;
        Fragment fragment = this.owner;
        TextView ranks = (AppCompatTextView) view.findViewById(R.id.tv_winner_ranks);
        String rank = data.getRank();
        // A null rank shows empty text.
        ranks.setText(rank == null ? "" : rank);
        RankType rankType = data.getRankType();

        // A switch on a null enum throws NullPointerException, hence the null check before each
        // switch.
        if (rankType != null) {
            switch (rankType) {
                case Money:
                case Bonus:
                    TextView amount = (AppCompatTextView) view.findViewById(R.id.tv_winning_amount);
                    Object[] formatArgs = new Object[1];
                    String prize = data.getPrize();
                    Double value;
                    String formatted;
                    // Example: prize "1500" parses to 1500.0 and goes to formatNumber with 2
                    // before filling rs_amount; a null prize or text such as "abc" gives "0".
                    if (prize != null && (value = kotlin.text.StringsKt.toDoubleOrNull(prize)) != null) {
                        formatted = JsonUtils.formatNumber(value, 2);
                    } else {
                        formatted = "0";
                    }
                    formatArgs[0] = formatted;
                    // Fragment.getString needs the fragment to be attached and throws
                    // IllegalStateException otherwise.
                    amount.setText(fragment.getString(R.string.rs_amount, formatArgs));
                    break;
                // For Extra the amount view shows the gadget info text instead of a sum.
                case Extra:
                    ((AppCompatTextView) view.findViewById(R.id.tv_winning_amount)).setText(data.getGadgetInfo());
                    break;
            }
        }

        RankType winningPrize = data.getRankType();

        if (winningPrize != null) {
            switch (winningPrize) {
                case Money:
                    ((AppCompatImageView) view.findViewById(R.id.iv_wining_prize)).setImageResource(R.drawable.ic_prize_cash);
                    break;
                case Bonus:
                    ((AppCompatImageView) view.findViewById(R.id.iv_wining_prize)).setImageResource(R.drawable.ic_prize_bonus);
                    break;
                // Only Extra loads an image from a URL with a transparent colour resource; Money
                // and Bonus use bundled drawables.
                case Extra:
                    AppCompatImageView prizeImage = (AppCompatImageView) view.findViewById(R.id.iv_wining_prize);
                    MatchDetailModule.Companion.loadImageWithPlaceholder(prizeImage, data.getGadgetImage(), null,
                            R.color.transparant, false);
                    break;
            }
        }
    }
}
