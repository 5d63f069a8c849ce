/*
 * Binds one prize row of the league details list from a LeaguePrice: the rank range, the prize
 * text or amount, and an icon chosen by rank type. The host fragment's leagueModel must be set
 * before binding, or the binder throws UninitializedPropertyAccessException.
 */
package app.home.banner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.support.JsonUtils;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.enums.RankType;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguePrice;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import common.util.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrizeRowBinder extends Lambda implements Function3 {
	public final LeagueDetailsFragment fragment;
	
	public PrizeRowBinder(LeagueDetailsFragment fragment) {
		super(3);
		this.fragment = fragment;
	}
	
	@Override
	public Object invoke(Object holderObject, Object positionObject, Object priceObject) {
		RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) holderObject;
		((Number) positionObject).intValue();
		LeaguePrice price = (LeaguePrice) priceObject;
		Intrinsics.checkNotNullParameter(
			holder,
			"viewHolder"
		);
		Intrinsics.checkNotNullParameter(
			price,
			"leaguePrice"
		);
		View itemView = holder.itemView;
		LeagueDetailsFragment host = fragment;
		AppCompatTextView ranksView = itemView.findViewById(R
			.id.tv_winner_ranks);
		ranksView.setText(host.getString(R.string.hash) + price.getFromToRankString());
		LeaguesModel leagueModel = host.leagueModel;
		if (leagueModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("leagueModel");
			throw null;
		}

		String prize;
		// A fixed prize string is used only for non-percentage leagues on non-Extra ranks;
		// otherwise the display prize is derived from the league's total payout for the host's
		// current match status, and a null payout leaves the prize null.
		if (!leagueModel.isPercentageLeague() && price.getRankType() !=
			RankType.Extra) {
			prize = price.getPrize();
		} else {
			LeaguesModel payoutModel = host.leagueModel;
			if (payoutModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("leagueModel");
				throw null;
			}
			Number totalPayoutAmount = payoutModel.getTotalPayoutAmount((MatchStatus) host.matchStatusLazy.getValue());
			if (totalPayoutAmount != null) {
				prize = price.getDisplayPrize(totalPayoutAmount.doubleValue());
			} else {
				prize = null;
			}
		}

		RankType rankType = price.getRankType();
		if (rankType == RankType.Money || rankType == RankType.Bonus) {
			TextView amountView = (AppCompatTextView) itemView.findViewById(R
				.id.tv_winning_amount);
			String amount;
			Double value;
			// Money and Bonus prizes are parsed as a number and passed to formatNumber with 2,
			// e.g. "1500" becomes 1500.0 before formatting; a null or unparsable prize shows "0".
			if (prize != null && (value = CollectionUtils.toDoubleOrNull(prize)) != null) {
				amount = JsonUtils.formatNumber(value, 2);
			} else {
				amount = "0";
			}

			amountView.setText(
				host.getString
					(
						R.string.rs_amount,
						amount
					)
			);
		} else if (rankType == RankType.Extra) {
			((AppCompatTextView) itemView.findViewById(R
				.id.tv_winning_amount)).setText(prize);
		}

		// Rank types other than Money, Bonus and Extra leave both the amount text and the icon as
		// they were, so a reused row keeps its earlier content.
		rankType = price.getRankType();
		if (rankType == RankType.Money) {
			((AppCompatImageView) itemView.findViewById(R.id.iv_wining_prize))
				.setImageResource(R.drawable.ic_prize_cash);
		} else if (rankType == RankType.Bonus) {
			((AppCompatImageView) itemView.findViewById(R.id.iv_wining_prize))
				.setImageResource(R.drawable.ic_prize_bonus);
		} else if (rankType == RankType.Extra) {
			AppCompatImageView prizeView = (AppCompatImageView) itemView.findViewById(R
				.id.iv_wining_prize);
			Intrinsics.checkNotNullExpressionValue(prizeView, "this.iv_wining_prize");
			// Extra prizes show a gadget image with a transparent colour as placeholder, and their
			// text is the prize string as is, which may be null.
			MatchDetailModule.Companion.loadImageWithPlaceholder(
				prizeView,
				price.getGadgetImage(),

				null,

				R.color.transparant,

				false
			);
		}

		return Unit.INSTANCE;
	}
}
