/*
 * Fills one row of the winning-breakup list for a WinningBreakup item: its title, its selected
 * state, and a nested list of its prize breakups. The row is selected when its prize number equals
 * the owner's selectedPrizeNo. A click on the row root and a touch released on the nested list
 * both pass this item to updatePrizeSelection.
 */
package app.contest.leagues;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.LayoutListAdapter;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.private_league.response.WinningBreakup;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WinningBreakupBinder extends kotlin.jvm.internal.Lambda<Unit> implements Function3<RecyclerView.ViewHolder, Integer, WinningBreakup, Unit> {
    public final WinningBreakupFragment owner;

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(RecyclerView.ViewHolder holder, Integer position, WinningBreakup winningBreakup) {
        position.intValue();
        WinningBreakup breakup = winningBreakup;
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        // areEqual below treats two null prize numbers as equal, so an item without a prize number
        // shows as selected while selectedPrizeNo is null. The nested list gets its own touch
        // listener so that a touch released over it also selects the row.
        Intrinsics.checkNotNullParameter(breakup, "winningBreakup");
        ((TextView) holder.itemView.findViewById(R.id.tv_header_title)).setText(breakup.getTitle());
        ((ConstraintLayout) holder.itemView.findViewById(R.id.root)).setSelected(Intrinsics.areEqual(breakup.getPrizeNo(), this.owner.selectedPrizeNo));
        ((ConstraintLayout) holder.itemView.findViewById(R.id.root)).setOnClickListener(new WinningBreakupClickListener(this.owner, breakup));
        ((RecyclerView) holder.itemView.findViewById(R.id.rv_winning_breakup)).setOnTouchListener(new WinningBreakupTouchListener(this.owner, breakup));
        ((RecyclerView) holder.itemView.findViewById(R.id.rv_winning_breakup)).setAdapter(new LayoutListAdapter<>(R.layout.row_winning_breakup_item, breakup.getPrizeBreakups(), new PrizeRowBinder(this.owner)));
        return Unit.INSTANCE;
    }

    public WinningBreakupBinder(WinningBreakupFragment winningBreakupFragment) {
        // Arity 3 matches the holder, position and item arguments of invoke.
        super(3);
        this.owner = winningBreakupFragment;
    }
}
