/*
 * Fills one contest row from a LeaguesModel, reading shared state from ContestListFragment: its
 * contestList, sortListener, matchModel status and loadingController. Views are looked up with
 * findViewById on every bind. Most texts and visibilities are set on both branches, so a recycled
 * row does not keep an earlier league's state. In popular mode it first draws the category header
 * and footer from neighbouring list entries. It then fills the private-contest, prize, bonus,
 * loyalty, entry, cashback and team-count sections, with match status deciding whether sharing,
 * joining and cashback appear.
 */
package app.contest.leagues

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.JsonUtils.formatNumber
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.enums.RankType
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.google.android.material.card.MaterialCardView

/**
 * popular decides whether header and footer handling runs, and fragment supplies the list, match
 * state and string resources.
 */
class ContestRowBinder(
    private val popular: Boolean,
    private val fragment: ContestListFragment,
) : (RecyclerView.ViewHolder, Int, LeaguesModel) -> Unit {

    override fun invoke(holder: RecyclerView.ViewHolder, position: Int, data: LeaguesModel): Unit =
        holder.itemView.run {
            if (popular) {
                // A header row shows the category image, the title from sortListener and an info
                // icon. The image reads fragment.contestList[position], so position must index the
                // same list that data came from.
                if (fragment.sortListener.isHeader(position)) {
                    findViewById<LinearLayout>(R.id.ll_header).visibility = View.VISIBLE

                    findViewById<AppCompatImageView>(R.id.img_popular_league).let {
                        MatchDetailModule.loadImageWithPlaceholder(
                            it,
                            path = fragment.contestList[position].leagueCategory?.sImage,
                            placeholderRes = R.drawable.ic_popular_league
                        )
                    }
                    findViewById<TextView>(R.id.tv_header_title).setText(
                        fragment.sortListener.getHeaderText(
                            position
                        )
                    )

                    // The info icon appears only when the category has a non-blank sRemark, so a
                    // null category hides it.
                    findViewById<AppCompatImageView>(R.id.iv_league_info).visibility =
                        if (data.leagueCategory?.sRemark.isNullOrBlank()) View.GONE else View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_header).visibility = View.GONE
                }

                // A footer closes a category group and shows on the last item or when the next
                // item has a different nPosition. With nPositions [1, 1, 2], indices 1 and 2 get
                // footers. The lastIndex check keeps position + 1 in bounds.
                val showFooter = if (position == fragment.contestList.lastIndex) true
                else fragment.contestList[position].leagueCategory?.nPosition != fragment.contestList[position + 1].leagueCategory?.nPosition

                findViewById<LinearLayout>(R.id.ll_footer)
                    .visibility = if (showFooter) View.VISIBLE else View.GONE
            }

            // Private contests show their name and share block. The share icon appears only while
            // the match is Upcoming and the league is not full.
            if (data.isQuareLia) {
                findViewById<AppCompatTextView>(R.id.tv_private_contest_name).text =
                    data.contestName

                findViewById<RelativeLayout>(R.id.ll_private_contest_share).visibility =
                    View.VISIBLE
                if (fragment.matchModel.matchStatus == MatchStatus.Upcoming && !data.isLeagueFull)
                    findViewById<AppCompatImageView>(R.id.iv_share_private_league).visibility =
                        View.VISIBLE
                else findViewById<AppCompatImageView>(R.id.iv_share_private_league).visibility =
                    View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.ll_private_contest_share).visibility = View.GONE
            }

            // The payout depends on match status and is computed again for the prize pool text
            // below.
            val totalPayoutAmount = data.getTotalPayoutAmount(fragment.matchModel.matchStatus)
            // Scaled payout is computed but not shown; a missing payout leaves it null
            val value = if (totalPayoutAmount == null) null
            else if (totalPayoutAmount.div(10_000_000) >= 1.0) totalPayoutAmount.toDouble()
            else if (totalPayoutAmount / 1_00_000 >= 1.0) totalPayoutAmount.toDouble()
            else totalPayoutAmount.toString()

            findViewById<AppCompatTextView>(R.id.tv_prize_pool).text =
                fragment.getString(R.string.rs_amount, data.getTotalPayoutAmount(fragment.matchModel.matchStatus)?.formatNumber())

            findViewById<AppCompatTextView>(R.id.btn_join_leagues).run {
                text = fragment.getString(
                    R.string.balance_text, data.price?.formatNumber()
                )
            }
            // The bonus block shows only when bonusUtil is non-null and its integer value is above
            // zero. The else branch clears the activated state and hides both views.
            if (data.bonusUtil != null && data.bonusUtil!!.toInt() > 0) {
                findViewById<AppCompatTextView>(R.id.tv_bonus_percent).text =
                    fragment.getString(
                        R.string.number_percent_no_space,
                        data.bonusUtil.toString().formatNumber()
                    )
                findViewById<LinearLayout>(R.id.ll_bonus).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_bonus_percent).visibility = View.VISIBLE

                findViewById<AppCompatImageView>(R.id.iv_bonus).isActivated = true
            } else {
                findViewById<AppCompatImageView>(R.id.iv_bonus).isActivated = false
                findViewById<LinearLayout>(R.id.ll_bonus).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_bonus_percent).visibility = View.GONE
            }

            // Feature icons stay in the layout, and only their activated state follows the model
            // flags.
            findViewById<AppCompatImageView>(R.id.iv_confirm_league).isActivated =
                data.isConfirmLeague

            findViewById<AppCompatImageView>(R.id.iv_multiple_entry).isActivated =
                data.isMultipleEntry

            findViewById<AppCompatImageView>(R.id.iv_loyalty_points).isActivated =
                data.hasLoyaltyPoints()

            // The loyalty label and image follow the fragment's feature switch, not this league,
            // while the points text below follows hasLoyaltyPoints.
            findViewById<TextView>(R.id.text_loyalty_points).visibility =
                if (fragment.loadingController.isLoyaltyPointsEnabled()) View.VISIBLE else View.GONE
            findViewById<AppCompatImageView>(R.id.image_loyalty_points).visibility =
                if (fragment.loadingController.isLoyaltyPointsEnabled()) View.VISIBLE else View.GONE
            // A null loyaltyPoints is formatted as 0.
            findViewById<TextView>(R.id.tv_loyalty_points).text =
                fragment.getString(
                    R.string.no_points,
                    data.loyaltyPoints ?: 0
                )

            (findViewById<TextView>(R.id.tv_loyalty_points) as TextView).visibility =
                if (data.hasLoyaltyPoints()) View.VISIBLE else View.GONE

            // Only a multi-entry league with teamJoinLimit above 1 gets the upto label, so
            // teamJoinLimit 6 shows the upto text with 6. A limit of 1 or null, or a single-entry
            // league, gets the single-entry label.
            if (data.isMultipleEntry) {
                if ((data.teamJoinLimit ?: 0) > 1) {
                    findViewById<TextView>(R.id.label_total_entries).text = fragment.getString(
                        R.string.label_upto_entry,
                        data.teamJoinLimit
                    )
                } else {
                    findViewById<TextView>(R.id.label_total_entries).text =
                        fragment.getString(R.string.label_single_entry)
                }
            } else {
                findViewById<TextView>(R.id.label_total_entries).text =
                    fragment.getString(R.string.label_single_entry)
            }

            // Private contests hide this label whatever text was set above.
            findViewById<TextView>(R.id.label_total_entries).visibility =
                if (data.isQuareLia) View.GONE else View.VISIBLE

            findViewById<TextView>(R.id.tv_total_winners_percentage).text =
                fragment.getString(
                    R.string.number_percent_no_space,
                    data.winnerPercentage.formatNumber()
                )

            // This is cleared first so the field stays blank when the prize list is null or empty,
            // the payout is null, or the first rank type matches no case below.
            findViewById<AppCompatTextView>(R.id.tv_first_prize_amount).text = ""

            // Only the first prize entry drives the first-prize text.
            data.resLeaguePrize?.takeIf { it.isNotEmpty() }?.let { allPrize ->
                data.getTotalPayoutAmount(fragment.matchModel.matchStatus)?.let {
                    val totalAmount = it.toDouble()

                    // Percentage leagues and Extra ranks derive the shown prize from the total
                    // payout through getDisplayPrize, and other leagues use the stored prize.
                    val prize =
                        if (data.isPercentageLeague || allPrize.first().rankType == RankType.Extra) {
                            allPrize[0].getDisplayPrize(totalPrize = totalAmount)
                        } else allPrize[0].prize

                    // Money shows a formatted amount and Bonus appends the bonus word to it. Extra
                    // shows the prize unformatted, and other rank types keep the cleared text.
                    when (allPrize.first().rankType) {
                        RankType.Money -> {
                            findViewById<AppCompatTextView>(R.id.tv_first_prize_amount).text =
                                fragment.getString(
                                    R.string.rs_amount_no_space,
                                    prize?.formatNumber()
                                )
                        }

                        RankType.Bonus -> {
                            findViewById<AppCompatTextView>(R.id.tv_first_prize_amount).text =
                                fragment.getString(
                                    R.string.rs_amount_no_space,
                                    prize?.formatNumber()
                                ) + " ${
                                    fragment.getString(R.string.bonus)
                                }"
                        }

                        RankType.Extra -> {
                            findViewById<AppCompatTextView>(R.id.tv_first_prize_amount).text = prize
                        }

                        else -> {

                        }
                    }
                }
            }

            // Joining is enabled only for Upcoming matches. isAllowJoin then decides, given the
            // joined record whose leagueID equals matchLeagueId, or null if there is none.
            // joinedLeagues is read through the class, so it is shared rather than held per
            // fragment.
            findViewById<AppCompatTextView>(R.id.btn_join_leagues)
                .isEnabled = if (fragment.matchModel.matchStatus == MatchStatus.Upcoming)
                (data.isAllowJoin(ContestListFragment.joinedLeagues.find { x -> x.leagueID == data.matchLeagueId }))
            else false

            // The cashback card appears only when cashback is enabled and the match is Upcoming.
            if (data.isCashbackEnabled &&
                fragment.matchModel.matchStatus == MatchStatus.Upcoming
            ) {
                findViewById<MaterialCardView>(R.id.cv_cashback).visibility = View.VISIBLE
            } else {
                findViewById<MaterialCardView>(R.id.cv_cashback).visibility = View.GONE
            }

            // The cashback text is filled whenever cashback is enabled, even while the card is
            // hidden. The label resource comes from cashbackType and takes the amount and minimum
            // team count.
            if (data.isCashbackEnabled) {
                findViewById<MaterialCardView>(R.id.cv_cashback).findViewById<TextView>(R.id.tv_cashback).text =
                    fragment.getString(
                        data.cashbackType.labelRes,
                        data.cashbackAmount,
                        data.minCashbackTeam
                    )
            }

            // Unlimited leagues hide the bar with INVISIBLE, which keeps its space, and show the
            // divider instead. Both counts then use the infinite string.
            findViewById<ProgressBar>(R.id.pb_teams).visibility =
                if (data.isUnlimitedJoin) View.INVISIBLE else View.VISIBLE
            findViewById<View>(R.id.divider_center).visibility =
                if (data.isUnlimitedJoin) View.VISIBLE else View.GONE

            if (data.isUnlimitedJoin) {
                findViewById<AppCompatTextView>(R.id.tv_total_team_count).text =
                    fragment.getString(
                        R.string.joined_teams,
                        data.totalEntries.toString(),
                        fragment.getString(R.string.infinite)
                    )
                findViewById<AppCompatTextView>(R.id.tv_remaining_team_count).text =
                    fragment.getString(
                        R.string.teams_left,
                        fragment.getString(R.string.infinite)
                    )
            } else {
                // The bar scales to maxEntry, so 30 joined of 50 fills it to 60 percent.
                // totalEntries must be non-null here, or !! throws.
                findViewById<ProgressBar>(R.id.pb_teams).max = data.maxEntry
                findViewById<ProgressBar>(R.id.pb_teams).progress =
                    data.totalEntries!!
                findViewById<AppCompatTextView>(R.id.tv_total_team_count).text =
                    fragment.getString(
                        R.string.joined_teams,
                        data.totalEntries.toString(),
                        data.maxEntry.toString()
                    )
                findViewById<AppCompatTextView>(R.id.tv_remaining_team_count).text =
                    fragment.getString(
                        R.string.teams_left,
                        data.remainingEntries.toString().formatNumber()
                    )
            }
        }

}
