/*
 * Fills one prize-breakup row from a WinningPrice: the rank range, the prize share as a percent
 * string, and the amount derived from the owning fragment's total prize. The owning fragment
 * supplies both the string resources and totalPrize.
 */
package app.contest.leagues;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.private_league.response.WinningPrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrizeRowBinder extends Lambda implements Function3 {
    public final WinningBreakupFragment owner;

    @Override
    public Object invoke(Object vh, Object i, Object obj) {
        ((Number) i).intValue();
        WinningPrice leaguePrize = (WinningPrice) obj;
        Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder) vh, "childViewHolder");
        Intrinsics.checkNotNullParameter(leaguePrize, "leaguePrize");
        ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_rank)).setText(leaguePrize.getFromToRankString());
        ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_prize_percent)).setText(this.owner.getString(R.string.number_percent, leaguePrize.getPrize()));
        ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_prize)).setText(this.owner.getString(R.string.rs_amount, leaguePrize.getDisplayPrize(this.owner.totalPrize)));
        return Unit.INSTANCE;
    }

    /**
     * Keeps the fragment itself, so each bind reads its totalPrize as it is at that moment rather
     * than a copy taken at construction.
     */
    public PrizeRowBinder(WinningBreakupFragment prizeListFragment) {
        super(3);
        this.owner = prizeListFragment;
    }
}
