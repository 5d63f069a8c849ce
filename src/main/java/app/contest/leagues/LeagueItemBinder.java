/*
 * Fills one league row, held by a RecyclerView.ViewHolder of MyContestsFragment, from a
 * LeaguesModel. It reads the match status from the fragment's match model and uses it to decide
 * which parts show: the private-league share strip, entry counts and progress, prize pool, entry
 * price on the join button, bonus and loyalty blocks, first prize, the won count, join enabling,
 * cashback, and the list of winning teams. Each view is looked up again on the item view, and most
 * branches set both the shown and hidden state, so a recycled row does not keep values from the
 * league it showed before. The winners list gets a new WonInContestAdapter on every bind.
 */
package app.contest.leagues;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatusKt;
import com.selbevo.sportsbuzz11.api.model.enums.RankType;
import com.selbevo.sportsbuzz11.api.model.match_details.JoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguePrice;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;
import com.selbevo.sportsbuzz11.api.model.match_details.WinningZoneTeam;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.adapter.WonInContestAdapter;
import com.google.android.material.card.MaterialCardView;

import app.ui.support.JsonUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Three-argument Kotlin function taking the holder, an Integer and the league; super(3) gives the
 * Lambda base its arity.
 */
public final class LeagueItemBinder extends Lambda<Unit> implements Function3<RecyclerView.ViewHolder, Integer, LeaguesModel, Unit> {
    public final MyContestsFragment fragment;

    public LeagueItemBinder(MyContestsFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(RecyclerView.ViewHolder viewHolder, Integer integer, LeaguesModel leagueModel) {
        // Only assigned on the path where the league has a winning-zone list; it is then boxed
        // into wonCount.
        int wonTeamCount = 0;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(leagueModel, "leagueModel");
        View contestView = viewHolder.itemView;

        // Private leagues show a share strip with the contest name. The share icon in it shows
        // only while the match is Upcoming and the league is not full, so a full league during
        // Upcoming shows the strip without the icon.
        if (leagueModel.isQuareLia()) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_private_contest_name);
            String contestName = leagueModel.getContestName();
            appCompatTextView.setText(contestName);
            ((RelativeLayout) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.ll_private_contest_share)).setVisibility(View.VISIBLE);
            int i = MyContestsFragment.INITIAL_STATE;
            if (fragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming && !leagueModel.isLeagueFull()) {
                ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_share_private_league)).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_share_private_league)).setVisibility(View.GONE);
            }
        } else {
            ((RelativeLayout) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.ll_private_contest_share)).setVisibility(View.GONE);
        }

        ((ProgressBar) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.pb_teams)).setMax(leagueModel.getMaxEntry());
        ((ProgressBar) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.pb_teams)).setProgress(leagueModel.getTotalEntries());
        ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_total_team_count)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.joined_teams, String.valueOf(leagueModel.getTotalEntries()), String.valueOf(leagueModel.getMaxEntry())));
        ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_remaining_team_count)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.teams_left, JsonUtils.formatNumber(String.valueOf(leagueModel.getRemainingEntries()))));
        // The prize pool amount depends on the match status through getTotalPayoutAmount. A null
        // amount puts an empty string into the rs_amount format.
        TextView textView = (AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_prize_pool);
        Object[] prizeArgs = new Object[1];
        Double totalPayoutAmount = leagueModel.getTotalPayoutAmount(fragment.getMatchModel().getMatchStatus());
        prizeArgs[0] = totalPayoutAmount != null ? JsonUtils.formatNumber(totalPayoutAmount.doubleValue()) : "";
        textView.setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.rs_amount, prizeArgs));

        // The join button shows the league's price formatted by JsonUtils. A null price passes
        // null as the format argument.
        TextView joinButton = (AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.btn_join_leagues);
        Object[] priceArgs = new Object[1];
        Double price = leagueModel.getPrice();
        priceArgs[0] = price != null ? JsonUtils.formatNumber(price.doubleValue()) : null;
        joinButton.setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.balance_text, priceArgs));

        // A null or non-positive bonus hides the bonus block and deactivates its icon. For
        // example, a bonusUtil of 20 fills the percent text, shows the block and activates the
        // icon.
        if (leagueModel.getBonusUtil() == null || leagueModel.getBonusUtil().intValue() <= 0) {
            ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_bonus)).setActivated(false);
            ((LinearLayout) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.ll_bonus)).setVisibility(View.GONE);
        } else {
            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_bonus_percent)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.number_percent_no_space, JsonUtils.formatNumber(leagueModel.getBonusUtil().toString())));
            ((LinearLayout) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.ll_bonus)).setVisibility(View.VISIBLE);
            ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_bonus)).setActivated(true);
        }

        ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_confirm_league)).setActivated(leagueModel.isConfirmLeague());
        ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_multiple_entry)).setActivated(leagueModel.isMultipleEntry());

        ((AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_loyalty_points)).setActivated(leagueModel.hasLoyaltyPoints());
        // These three loyalty views follow the loyalty feature flag from the fragment's loading
        // controller. The points text further down follows whether this league has loyalty points.
        AppCompatImageView loyaltyIcon = (AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.iv_loyalty_points);
        Intrinsics.checkNotNullExpressionValue(loyaltyIcon, "this.iv_loyalty_points");
        loyaltyIcon.setVisibility(fragment.getLoadingController().isLoyaltyPointsEnabled() ? View.VISIBLE : View.GONE);
        TextView loyaltyLabel = (TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.text_loyalty_points);
        Intrinsics.checkNotNullExpressionValue(loyaltyLabel, "this.text_loyalty_points");
        loyaltyLabel.setVisibility(fragment.getLoadingController().isLoyaltyPointsEnabled() ? View.VISIBLE : View.GONE);
        AppCompatImageView loyaltyImage = (AppCompatImageView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.image_loyalty_points);
        Intrinsics.checkNotNullExpressionValue(loyaltyImage, "this.image_loyalty_points");
        loyaltyImage.setVisibility(fragment.getLoadingController().isLoyaltyPointsEnabled() ? View.VISIBLE : View.GONE);
        TextView loyaltyPointsText = (TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_loyalty_points);
        Object[] pointsArgs = new Object[1];
        Integer loyaltyPoints = leagueModel.getLoyaltyPoints();
        // Null loyalty points are shown as 0.
        pointsArgs[0] = loyaltyPoints != null ? loyaltyPoints.intValue() : 0;
        loyaltyPointsText.setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.no_points, pointsArgs));
        TextView loyaltyPointsView = (TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_loyalty_points);
        Intrinsics.checkNotNullExpressionValue(loyaltyPointsView, "this.tv_loyalty_points");
        loyaltyPointsView.setVisibility(leagueModel.hasLoyaltyPoints() ? View.VISIBLE : View.GONE);
        // Multi-entry leagues with a join limit above 1 show the up-to label with that limit, for
        // example 6. A null, 0 or 1 limit, or a single-entry league, shows the single-entry label.
        if (leagueModel.isMultipleEntry()) {
            Integer teamJoinLimit = leagueModel.getTeamJoinLimit();
            int teamJoinLimitValue = teamJoinLimit != null ? teamJoinLimit.intValue() : 0;
            if (teamJoinLimitValue > 1) {
                ((TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.label_total_entries)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.label_upto_entry, leagueModel.getTeamJoinLimit()));
            } else {
                ((TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.label_total_entries)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.label_single_entry));
            }
        } else {
            ((TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.label_total_entries)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.label_single_entry));
        }
        TextView totalEntriesLabel = (TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.label_total_entries);
        Intrinsics.checkNotNullExpressionValue(totalEntriesLabel, "this.label_total_entries");
        // The entry label is hidden for private leagues whatever text was set above.
        totalEntriesLabel.setVisibility(leagueModel.isQuareLia() ? View.GONE : View.VISIBLE);

        ((TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_total_winners_percentage)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.number_percent_no_space, JsonUtils.formatNumber(leagueModel.getWinnerPercentage())));
        ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_first_prize_amount)).setText("");
        // The first prize comes from the first entry of resLeaguePrize. The text was cleared just
        // above, so it stays empty when the list or the payout is null or the rank type is null. A
        // non-null list must be non-empty, because CollectionsKt.first throws
        // NoSuchElementException on an empty list.
        ArrayList<LeaguePrice> resLeaguePrize = leagueModel.getResLeaguePrize();
        if (resLeaguePrize != null) {
            Number payoutAmount = leagueModel.getTotalPayoutAmount(fragment.getMatchModel().getMatchStatus());
            if (payoutAmount != null) {
                double doubleValue = payoutAmount.doubleValue();
                // A non-percentage league whose first rank is not Extra shows the fixed getPrize
                // value. A percentage league, or an Extra rank, derives the display value from the
                // payout through getDisplayPrize.
                String displayPrize = !leagueModel.isPercentageLeague() && CollectionsKt.first(resLeaguePrize).getRankType() != RankType.Extra ? resLeaguePrize.get(0).getPrize() : resLeaguePrize.get(0).getDisplayPrize(doubleValue);
                RankType rankType = CollectionsKt.first(resLeaguePrize).getRankType();
                if (rankType != null) {
                    // Money shows the formatted amount, Bonus adds a space and the bonus label
                    // after it, and Extra shows the display text unformatted.
                    switch (rankType) {
                        case Money:
                            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_first_prize_amount)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.rs_amount_no_space, displayPrize != null ? JsonUtils.formatNumber(displayPrize) : null));
                            break;
                        case Bonus:
                            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_first_prize_amount)).setText(new StringBuilder().append(fragment.getString(com.selbevo.sportsbuzz11.R.string.rs_amount_no_space, displayPrize != null ? JsonUtils.formatNumber(displayPrize) : null)).append(' ').append(fragment.getString(com.selbevo.sportsbuzz11.R.string.bonus)).toString());
                            break;
                        case Extra:
                            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_first_prize_amount)).setText(displayPrize);
                            break;
                    }
                }
            }
        }

        // wonCount stays null when the league has no winning-zone list, and the congratulation
        // text below is then hidden; an empty list gives 0.
        List<WinningZoneTeam> winningZoneTeams = leagueModel.getWinningZoneTeams();
        // Number of winning-zone teams marked as won; for example, three teams with two won give
        // 2.
        Integer wonCount;
        if (winningZoneTeams != null) {
            if (winningZoneTeams.isEmpty()) {
                wonTeamCount = 0;
            } else {
                Iterator<WinningZoneTeam> it = winningZoneTeams.iterator();
                int count = 0;
                while (it.hasNext()) {
                    if (it.next().isWon()) {
                        count++;
                        // Kotlin's count overflow guard: the counter only turns negative after
                        // passing Integer.MAX_VALUE.
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                wonTeamCount = count;
            }
            wonCount = Integer.valueOf(wonTeamCount);
        } else {
            wonCount = null;
        }
        if (wonCount != null) {
            // The congratulation text is hidden during Live matches and when no team won.
            // Otherwise it shows with the won count as its argument.
            if (wonCount.intValue() <= 0 || fragment.getMatchModel().getMatchStatus() == MatchStatus.Live) {
                TextView congoText = (TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.congo_text_tv);
                Intrinsics.checkNotNullExpressionValue(congoText, "this.congo_text_tv");
                congoText.setVisibility(View.GONE);
            } else {
                TextView congoText = (TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.congo_text_tv);
                Intrinsics.checkNotNullExpressionValue(congoText, "this.congo_text_tv");
                congoText.setVisibility(View.VISIBLE);
                ((TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.congo_text_tv)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.congratulation_you_have_won_in_contest, wonCount));
            }
        } else {
            ((TextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.congo_text_tv)).setVisibility(View.GONE);
        }

        boolean showCashback = false;
        TextView joinLeagueButton = (AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.btn_join_leagues);
        boolean joinEnabled;
        // Joining is possible only for Upcoming matches. The league is then matched by league ID
        // to this model's match league id in ContestListFragment.joinedLeagues, which is shared
        // static state, and isAllowJoin decides using the match found or null.
        if (fragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming) {
            ContestListFragment.Companion companion = ContestListFragment.Companion;
            // Look up the already joined league that matches this contest
            JoinedLeague joinedLeague = null;
            Iterator<JoinedLeague> joinedIterator = ContestListFragment.joinedLeagues.iterator();
            while (joinedIterator.hasNext()) {
                JoinedLeague next = joinedIterator.next();
                if (Intrinsics.areEqual(next.getLeagueID(), leagueModel.getMatchLeagueId())) {
                    joinedLeague = next;
                    break;
                }
            }
            joinEnabled = leagueModel.isAllowJoin(joinedLeague);
        } else {
            joinEnabled = false;
        }
        joinLeagueButton.setEnabled(joinEnabled);

        MaterialCardView materialCardView = (MaterialCardView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.cv_cashback);
        Intrinsics.checkNotNullExpressionValue(materialCardView, "this.cv_cashback");
        // The cashback card is shown only for cashback-enabled leagues while the match is
        // Upcoming.
        if (leagueModel.isCashbackEnabled() && fragment.getMatchModel().getMatchStatus() == MatchStatus.Upcoming) {
            showCashback = true;
        }
        materialCardView.setVisibility(showCashback ? View.VISIBLE : View.GONE);

        // The cashback text is filled whenever cashback is enabled, even when the card is hidden
        // because the match is not Upcoming. It uses the cashback type's label resource with the
        // amount and the minimum team count.
        if (leagueModel.isCashbackEnabled()) {
            String cashbackText = fragment.getString(
                    leagueModel.getCashbackType().getLabelRes(),
                    leagueModel.getCashbackAmount(),
                    leagueModel.getMinCashbackTeam()
            );
            Intrinsics.checkNotNullExpressionValue(cashbackText, "getString(\n             \u2026ashbackTeam\n            )");
            ((TextView) materialCardView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_cashback)).setText(cashbackText);
        }
        Intrinsics.checkNotNullExpressionValue(contestView, "this");
        ProgressBar progressBar = (ProgressBar) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.pb_teams);
        Intrinsics.checkNotNullExpressionValue(progressBar, "contestView.pb_teams");
        // Unlimited leagues keep the progress bar's space by making it INVISIBLE and show the
        // centre divider instead. Limited leagues hide the divider.
        progressBar.setVisibility(leagueModel.isUnlimitedJoin() ? View.INVISIBLE : View.VISIBLE);
        View view = contestView.findViewById(com.selbevo.sportsbuzz11.R.id.divider_center);
        Intrinsics.checkNotNullExpressionValue(view, "contestView.divider_center");
        view.setVisibility(leagueModel.isUnlimitedJoin() ? View.VISIBLE : View.GONE);
        // For unlimited leagues the infinite string replaces the maximum and the remaining count.
        // Limited leagues get the bar and counts from max, total and remaining entries.
        if (leagueModel.isUnlimitedJoin()) {
            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_total_team_count)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.joined_teams, String.valueOf(leagueModel.getTotalEntries()), fragment.getString(com.selbevo.sportsbuzz11.R.string.infinite)));
            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_remaining_team_count)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.teams_left, fragment.getString(com.selbevo.sportsbuzz11.R.string.infinite)));
        } else {
            ((ProgressBar) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.pb_teams)).setMax(leagueModel.getMaxEntry());
            ((ProgressBar) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.pb_teams)).setProgress(leagueModel.getTotalEntries());
            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_total_team_count)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.joined_teams, String.valueOf(leagueModel.getTotalEntries()), String.valueOf(leagueModel.getMaxEntry())));
            ((AppCompatTextView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_remaining_team_count)).setText(fragment.getString(com.selbevo.sportsbuzz11.R.string.teams_left, JsonUtils.formatNumber(String.valueOf(leagueModel.getRemainingEntries()))));
        }
        RecyclerView recyclerView = (RecyclerView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.rv_won_in_contest);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "this.rv_won_in_contest");
        // The winners list is shown only for Live, InReview or Completed matches that have a
        // non-empty winning-zone list.
        recyclerView.setVisibility(MatchStatusKt.isIn(fragment.getMatchModel().getMatchStatus(), MatchStatus.Live, MatchStatus.InReview, MatchStatus.Completed) && !(leagueModel.getWinningZoneTeams() == null || leagueModel.getWinningZoneTeams().isEmpty()) ? View.VISIBLE : View.GONE);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A null list is replaced by EmptyList so the adapter always gets a list. The adapter also
        // receives the match status and a LeaguesLoader for this fragment and league.
        List<WinningZoneTeam> wonInContestTeams = leagueModel.getWinningZoneTeams();
        if (wonInContestTeams == null) {
            wonInContestTeams = EmptyList.INSTANCE;
        }
        ((RecyclerView) contestView.findViewById(com.selbevo.sportsbuzz11.R.id.rv_won_in_contest)).setAdapter(new WonInContestAdapter(context, wonInContestTeams, fragment.getMatchModel().getMatchStatus(), new LeaguesLoader(fragment, leagueModel)));
        return Unit.INSTANCE;
    }
}
