/*
 * Binds a list of matches into rows of one shared layout, where the list's status (upcoming, live
 * or completed) decides which timer, badges, reminder bell and winning zone show.
 * onCreateViewHolder inflates the row, and MatchViewHolder wires one click listener to five views.
 * onBindViewHolder hands each row to bindMatch, which resets and refills the row's views so a
 * recycled row drops what it showed for an earlier match. Clicks come back to
 * MatchViewHolder.onClick, which logs analytics and then routes to login, details, a tooltip, a
 * reminder dialog or the selection callback. The matchModels list is shared: the countdown
 * callback removes started matches from it, and the reminder callbacks look rows up in it by
 * index.
 */
package app.match.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.home.response.TossActionType;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ExtraWin;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView;
import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.MatchDetailAct;
import com.google.android.material.chip.Chip;

import app.analytics.AnalyticsEvents;
import app.AppConstants;
import app.match.reminder.dialog.MinuteSelectDialog;
import app.match.reminder.dialog.RemoveReminderDialog;
import app.ui.base.BaseActivity;
import app.ui.form.MatchState;
import app.ui.image.RoundedCornersTransform;
import app.ui.support.JsonUtils;
import app.ui.support.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Common match list adapter to show match list
 * like upcoming, live and completed match list.
 */
public class MatchListAdapter extends RecyclerView.Adapter implements org.koin.core.KoinComponent {

    /**
     * The match-info tooltip on screen, if any; onClick dismisses it before building the next one,
     * so only one shows at a time.
     */
    public Tooltip tooltip;
    public Context context;
    /**
     * Backing list for all rows. Positions index straight into it, the countdown callback removes
     * from it, and the reminder callbacks look items up in it, so any change to it must be paired
     * with the matching notify call.
     */
    public ArrayList<MatchModel> matchModels;
    /**
     * Status of the whole list, not of one match. bindMatch and onItemClick branch on this value,
     * while a cancellation is read from each match's own status.
     */
    public final MatchStatus matchStatus;
    public final String gameCategory;
    public BaseActivity baseAct;
    /**
     * When true, a row tap opens details without the times-up and disabled checks in onItemClick.
     */
    public boolean detailsOnTap;
    /**
     * Called with the match when a lineups chip is tapped while that match is still upcoming; may
     * be null.
     */
    public Function1<? super MatchModel, Unit> onMatchSelected;
    /**
     * Called when a logged-in user taps the row of a cancelled match; may be null.
     */
    public kotlin.jvm.functions.Function0<Unit> onCancelledClick;
    public LayoutInflater inflater;
    /**
     * Session preferences resolved through Koin on the first getValue, used to check login state
     * on row taps and when a countdown ends.
     */
    public final kotlin.Lazy session;
    /**
     * Analytics events object resolved through Koin on first use and called on every handled row
     * click.
     */
    public final kotlin.Lazy analytics;

    /**
     *
     * @param context context
     * @param matchModel match
     * @param matchStatus its status
     * @param gameCategory game category
     * @param baseAct base activity
     * @param detailsOnTap match details tap
     * @param onMatchSelected match selected listener
     * @param onCancelledClick match cancel click listener
     * @param defaultsMask bits of the optional arguments left at their defaults
     */
    public MatchListAdapter(Context context,
                            ArrayList<MatchModel> matchModel,
                            MatchStatus matchStatus,
                            String gameCategory,
                            BaseActivity baseAct,
                            boolean detailsOnTap,
                            Function1<? super MatchModel,
                                    Unit> onMatchSelected,
                            kotlin.jvm.functions.Function0<Unit> onCancelledClick,
                            int defaultsMask) {
        super();
        // Each required argument is checked before any field is set, and a null one throws here.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
        Intrinsics.checkNotNullParameter(matchStatus, "matchStatus");
        Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
        Intrinsics.checkNotNullParameter(baseAct, "baseAct");
        this.context = context;
        this.matchModels = matchModel;
        this.matchStatus = matchStatus;
        this.gameCategory = gameCategory;
        this.baseAct = baseAct;
        // Each set bit in defaultsMask replaces one optional argument with its default: 0x20
        // forces detailsOnTap to true, and 0x40 and 0x80 null the two callbacks. For example, a
        // mask of 0xC0 keeps detailsOnTap as passed and drops both callbacks.
        this.detailsOnTap = (defaultsMask & 0x20) != 0 ? true : detailsOnTap;
        this.onMatchSelected = (defaultsMask & 0x40) != 0 ? null : onMatchSelected;
        this.onCancelledClick = (defaultsMask & 0x80) != 0 ? null : onCancelledClick;
        // The inflater is built once from the given context and reused by every onCreateViewHolder
        // call.
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(context)");
        this.inflater = layoutInflater;
        TooltipTextLambda sessionParameters = new TooltipTextLambda(this);
        // NONE gives the two lazy values no locking, so they must only be read from one thread;
        // RecyclerView binding and click handlers run on the main thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.session = kotlin.LazyKt.lazy(mode, new KoinScopeResolver(this, null, sessionParameters));
        this.analytics = kotlin.LazyKt.lazy(mode, new KoinServiceLookup(this, null, null));
    }

    /**
     * Fills one row from matchModels[position]. Optional parts are shown or hidden on each call,
     * because the holder may have shown another match before. The steps run in this order: names
     * and mega prize, countdown and bell tag, flags, status timers and alpha, sponsor and info
     * button, badges, won text, toss icons, bell, winning zone.
     */
    public void bindMatch(MatchViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The match is read fresh from the shared list on each bind, so the row reflects the list
        // as it is at bind time.
        Object item = this.matchModels.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "matchModel[position]");
        MatchModel matchModel = (MatchModel) item;
        View itemView = holder.itemView;
        MatchModel.Team team = matchModel.getTeamA();
        ((TextView) itemView.findViewById(R.id.tv_team1_name)).setText(team != null ? (CharSequence) team.getTeamShortName() : null);
        team = matchModel.getTeamB();
        ((TextView) itemView.findViewById(R.id.tv_team2_name)).setText(team != null ? (CharSequence) team.getTeamShortName() : null);
        ((TextView) itemView.findViewById(R.id.tv_match_desc)).setText((CharSequence) matchModel.getSeasonName());
        // areEqual against true treats a null flag like false. A mega contest shows the prize
        // group and hides the completed label. Otherwise the prize group and both timer labels are
        // hidden here, and the status blocks below turn the right timer back on.
        if (Intrinsics.areEqual(matchModel.isMegacontest(), true)) {
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setVisibility(8);
            ((TextView) itemView.findViewById(R.id.tv_mega_prize)).setText((CharSequence) matchModel.getMegaPriceText());
            ((TextView) itemView.findViewById(R.id.tv_mega_text)).setVisibility(0);
            ((TextView) itemView.findViewById(R.id.tv_mega_prize)).setVisibility(0);
            ((TextView) itemView.findViewById(R.id.tv_rs_symbol)).setVisibility(0);
        } else {
            ((TextView) itemView.findViewById(R.id.tv_mega_text)).setVisibility(8);
            ((TextView) itemView.findViewById(R.id.tv_mega_prize)).setVisibility(8);
            ((TextView) itemView.findViewById(R.id.tv_rs_symbol)).setVisibility(8);
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setVisibility(8);
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setVisibility(0);
        }

        // The timer takes its start from this string. The bell's tag stores what the timer reports
        // as its start time, which onClick later reads as a long for the minute picker.
        String startDateTime = matchModel.getMatchStartTime();
        if (startDateTime != null) {
            CountDownTimerTextView timeLeft = (CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left);
            Intrinsics.checkNotNullExpressionValue(timeLeft, "this.tv_time_left");
            CountDownTimerTextView.setMatchDateTime(timeLeft, startDateTime, false, false, 4);
            ((AppCompatImageView) itemView.findViewById(R.id.btn_match_notification)).setTag(((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).getMatchStartTime());
        } else {
            // Without a start time the countdown stops at its next tick and the text stays blank.
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).matchStartTime = null;
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setText("");
            ((AppCompatImageView) itemView.findViewById(R.id.btn_match_notification)).setTag(null);
        }

        // Drops the row once the match has started so the upcoming list refreshes.
        final class UpcomingMatchCallback extends Lambda implements kotlin.jvm.functions.Function0 {

            @Override
            public Object invoke() {
                // Only a logged-in session drops the started match, otherwise the row stays.
                // The removal notice uses the match's position at removal time.
                if (((SessionPreferences) (MatchListAdapter.this.
                        session.getValue())).isLoggedIn()) {
                    // If the match is already gone from the list, remove returns false, so the -1
                    // from indexOf never reaches notifyItemRemoved.
                    int index = matchModels.indexOf(matchModel);
                    if (matchModels.remove(matchModel)) notifyItemRemoved(index);
                    // The Success event is posted for any logged-in session, even when nothing was
                    // removed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(MatchState.Success.INSTANCE);
                }
                return Unit.INSTANCE;
            }

            UpcomingMatchCallback() {
                super(0);
            }
        }

        MatchStatus status = this.matchStatus;
        // Only upcoming lists get this callback. It captures the match bound at this moment, and
        // the next bind in an upcoming list replaces it on the recycled timer.
        if (status == MatchStatus.Upcoming) {
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setMatchStateChangeListener(new UpcomingMatchCallback());
        }
        // The small circular flags are always loaded; the large flags below are loaded only for
        // gradient rows.
        CircularImageView teamFlag = (CircularImageView) itemView.findViewById(R.id.iv_left_team_flag);
        Intrinsics.checkNotNullExpressionValue(teamFlag, "this.iv_left_team_flag");
        // Image URLs are the base URL followed by the team's image path; with a missing team,
        // StringBuilder appends the text "null" in its place.
        StringBuilder imageUrl = (new StringBuilder()).append(AppConstants.IMAGE_BASE_URL);
        team = matchModel.getTeamA();
        imageUrl = imageUrl.append(team != null ? team.getTeamImage() : null);
        MatchDetailModule.Companion.loadImageWithPlaceholder(
                teamFlag, imageUrl.toString(), null, R.drawable.ic_left_team_placeholder, false);
        teamFlag = (CircularImageView) itemView.findViewById(R.id.iv_right_team_flag);
        Intrinsics.checkNotNullExpressionValue(teamFlag, "this.iv_right_team_flag");
        imageUrl = (new StringBuilder()).append(AppConstants.IMAGE_BASE_URL);
        team = matchModel.getTeamB();
        imageUrl = imageUrl.append(team != null ? team.getTeamImage() : null);
        MatchDetailModule.Companion.loadImageWithPlaceholder(
                teamFlag, imageUrl.toString(), null, R.drawable.ic_right_team_placeholder, false);
        // With the gradient flag set, both team images are also loaded into the large flags and
        // shown with the gradient view. Otherwise all three are hidden, so a recycled row does not
        // keep them. A null flag counts as false.
        if (Intrinsics.areEqual(matchModel.isGradientFlag(), true)) {

            ImageView leftBigFlag = (ImageView) itemView.findViewById(R.id.iv_left_team_big_flag);
            Intrinsics.checkNotNullExpressionValue(leftBigFlag, "this.iv_left_team_big_flag");
            imageUrl = (new StringBuilder()).append(AppConstants.IMAGE_BASE_URL);
            team = matchModel.getTeamA();
            imageUrl = imageUrl.append(team != null ? team.getTeamImage() : null);
            MatchDetailModule.Companion.loadImageWithPlaceholder(
                    leftBigFlag, imageUrl.toString(), null, R.drawable.ic_left_team_placeholder, false);

            ImageView rightBigFlag = (ImageView) itemView.findViewById(R.id.iv_right_team_big_flag);
            Intrinsics.checkNotNullExpressionValue(rightBigFlag, "this.iv_right_team_big_flag");
            StringBuilder rightImageUrl = (new StringBuilder()).append(AppConstants.IMAGE_BASE_URL);
            team = matchModel.getTeamB();
            rightImageUrl = rightImageUrl.append(team != null ? team.getTeamImage() : null);
            MatchDetailModule.Companion.loadImageWithPlaceholder(
                    rightBigFlag, rightImageUrl.toString(), null, R.drawable.ic_right_team_placeholder, false);
            View flagView = itemView.findViewById(R.id.flag_gradient_view);
            Intrinsics.checkNotNullExpressionValue(flagView, "this.flag_gradient_view");
            flagView.setVisibility(View.VISIBLE);
            flagView = (ImageView) itemView.findViewById(R.id.iv_left_team_big_flag);
            Intrinsics.checkNotNullExpressionValue(flagView, "this.iv_left_team_big_flag");
            flagView.setVisibility(View.VISIBLE);
            flagView = (ImageView) itemView.findViewById(R.id.iv_right_team_big_flag);
            Intrinsics.checkNotNullExpressionValue(flagView, "this.iv_right_team_big_flag");
            flagView.setVisibility(View.VISIBLE);
        } else {
            View flagView = itemView.findViewById(R.id.flag_gradient_view);
            Intrinsics.checkNotNullExpressionValue(flagView, "this.flag_gradient_view");
            flagView.setVisibility(View.GONE);
            flagView = (ImageView) itemView.findViewById(R.id.iv_left_team_big_flag);
            Intrinsics.checkNotNullExpressionValue(flagView, "this.iv_left_team_big_flag");
            flagView.setVisibility(View.GONE);
            flagView = (ImageView) itemView.findViewById(R.id.iv_right_team_big_flag);
            Intrinsics.checkNotNullExpressionValue(flagView, "this.iv_right_team_big_flag");
            flagView.setVisibility(View.GONE);
        }

        status = this.matchStatus;
        // Disabled matches are drawn at half opacity in each status block below.
        float disabledAlpha = 0.5F;

        // The three status blocks are separate ifs on the list status, so at most one runs. Any
        // other status, such as InReview, leaves the timers as the mega-contest step set them.
        if (status == MatchStatus.Upcoming) {
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setVisibility(View.VISIBLE);
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setVisibility(View.GONE);
            ((ConstraintLayout) itemView.findViewById(R.id.root))
                    .setAlpha(matchModel.isDisabled() ? disabledAlpha : 1.0F);
        }

        status = this.matchStatus;
        if (status == MatchStatus.Completed) {
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setVisibility(View.GONE);
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed))
                    .setVisibility(View.VISIBLE);
            ((ConstraintLayout) itemView.findViewById(R.id.root))
                    .setAlpha(matchModel.isDisabled() ? disabledAlpha : 1.0F);
            // A cancelled match in a completed list shows the cancelled text in its own colour and
            // is always dimmed to 0.5, even when not disabled.
            if (matchModel.getMatchStatus() == MatchStatus.Cancel) {
                ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setVisibility(View.GONE);
                ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setText((CharSequence) itemView.getContext().getString(R.string.cancelled));
                ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.match_cancle));
                ((ConstraintLayout) itemView.findViewById(R.id.root)).setAlpha(0.5F);
            } else {
                ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setText((CharSequence) itemView.getContext().getString(R.string.completed));
                ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.green));
            }
        }

        status = this.matchStatus;
        if (status == MatchStatus.Live) {
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left)).setVisibility(View.VISIBLE);
            ((CountDownTimerTextView) itemView.findViewById(R.id.tv_completed)).setVisibility(View.GONE);
            ((ConstraintLayout) itemView.findViewById(R.id.root)).
                    setAlpha(matchModel.isDisabled() ? disabledAlpha : 1.0F);
        }

        // isBlank also hides the sponsor line when the text is only whitespace.
        String sponsorText = matchModel.getSponsorText();
        if (sponsorText != null && !kotlin.text.StringsKt.isBlank(sponsorText)) {
            ((AppCompatTextView) itemView.findViewById(R.id.tv_collab_text)).setText((CharSequence) matchModel.getSponsorText());
            ((AppCompatTextView) itemView.findViewById(R.id.tv_collab_text)).setVisibility(0);
        } else {
            ((AppCompatTextView) itemView.findViewById(R.id.tv_collab_text)).setVisibility(8);
        }

        // The info button appears only when there is text to show, the same test onClick makes
        // before building a tooltip.
        String matchInfo = matchModel.getMatchInfo();
        if (matchInfo != null && !kotlin.text.StringsKt.isBlank(matchInfo)) {
            ((AppCompatImageView) itemView.findViewById(R.id.btn_match_info)).setVisibility(0);
        } else {
            ((AppCompatImageView) itemView.findViewById(R.id.btn_match_info)).setVisibility(8);
        }

        // Counts the badges to show; more than one puts them side by side instead of centered.
        int cntr = 0;
        // For example, an upcoming match with lineups out and 3 contests counts 2 and uses the
        // side-by-side views, while lineups alone counts 1 and uses the centered ones. The league
        // check here matches the one that later shows the league text.
        if (matchModel.getLineupsOut() && this.matchStatus == MatchStatus.Upcoming) {
            cntr = 1;
        }
        if (matchModel.getContestCount() > 0) {
            cntr++;
        }
        if (matchModel.isWon()) {
            cntr++;
        }
        String leagueText = matchModel.getLeagueText();
        if (leagueText != null && !kotlin.text.StringsKt.isBlank(leagueText) && matchModel.getContestCount() == 0
                && this.matchStatus == MatchStatus.Upcoming) {
            cntr++;
        }
        boolean sideBySide = cntr > 1;

        // Each slot picks its side-by-side or centered view here. Then both copies of every slot
        // are hidden, so only the chosen copies that the checks below turn on stay on screen.
        CheckBox lineupsOut = (Chip) itemView.findViewById(sideBySide ? R.id.tv_lineups_out : R.id.tv_lineups_out_centered);
        TextView tvTeams = (TextView) itemView.findViewById(sideBySide ? R.id.tv_teams : R.id.tv_teams_centered);
        TextView tvContest = (TextView) itemView.findViewById(sideBySide ? R.id.tv_contest : R.id.tv_contest_centered);
        View llGrand = (LinearLayout) itemView.findViewById(sideBySide ? R.id.ll_grand : R.id.ll_grand_centered);
        TextView tvGrand = (TextView) itemView.findViewById(sideBySide ? R.id.tv_grand : R.id.tv_grand_centered);
        ((Chip) itemView.findViewById(R.id.tv_lineups_out)).setVisibility(8);
        ((Chip) itemView.findViewById(R.id.tv_lineups_out_centered)).setVisibility(8);
        ((TextView) itemView.findViewById(R.id.tv_teams)).setVisibility(8);
        ((TextView) itemView.findViewById(R.id.tv_teams_centered)).setVisibility(8);
        ((TextView) itemView.findViewById(R.id.tv_contest)).setVisibility(8);
        ((TextView) itemView.findViewById(R.id.tv_contest_centered)).setVisibility(8);
        ((LinearLayout) itemView.findViewById(R.id.ll_grand)).setVisibility(8);
        ((LinearLayout) itemView.findViewById(R.id.ll_grand_centered)).setVisibility(8);
        // Lineups show only in upcoming lists, in whichever copy was chosen above.
        if (matchModel.getLineupsOut() && this.matchStatus == MatchStatus.Upcoming) {
            lineupsOut.setVisibility(0);
        }

        // The teams and contests labels share the contest-count condition; each fills its format
        // string with its own count.
        if (matchModel.getContestCount() > 0) {
            Intrinsics.checkNotNullExpressionValue(tvTeams, "tvTeams");
            tvTeams.setVisibility(0);
            Intrinsics.checkNotNullExpressionValue(tvContest, "tvContest");
            tvContest.setVisibility(0);
            tvTeams.setText((CharSequence) itemView.getContext().
                    getString(R.string.placeholder_no_team,
                            new Object[]{matchModel.getTeamsCount()}));
            tvContest.setText((CharSequence) itemView.getContext().
                    getString(R.string.placeholder_no_contest,
                            new Object[]{matchModel.getContestCount()}));
        }

        String wonText;
        // Won text takes the first case that matches, in this order: multiple prizes, amount,
        // bonus, multiple gadgets, single gadget. If none matches it stays null and the label is
        // hidden. Amount and bonus are formatted by formatNumber with 2 as its second argument.
        if (matchModel.isWonMultiplePrize()) {
            wonText = itemView.getContext().getString(R.string.won_multiple_prizes);
        } else if (matchModel.isWonAmount()) {
            Double winAmount = matchModel.getWinAmount();
            wonText = itemView.getContext().
                    getString(R.string.won_amount,
                            new Object[]{winAmount != null ? JsonUtils.formatNumber(winAmount.doubleValue(), 2) : null});
        } else if (matchModel.isWonBonus()) {
            Double winBonus = matchModel.getWinBonus();
            wonText = itemView.getContext().getString(R.string.won_bonus,
                    new Object[]{winBonus != null ? JsonUtils.formatNumber(winBonus.doubleValue(), 2) : null});
        } else {
            wonText = null;
            if (matchModel.isWonMultipleGadgets()) {
                wonText = itemView.getContext().getString(R.string.won_gadgets);
            } else if (matchModel.isWonSingleGadget()) {
                // For a single gadget, the first entry's gadget info fills the format string; a
                // null or empty list leaves that argument null.
                List<ExtraWin> winGadgetList = matchModel.getWinGadgetList();
                if (winGadgetList != null) {
                    ExtraWin win = kotlin.collections.CollectionsKt.firstOrNull(winGadgetList);
                    if (win != null) {
                        wonText = win.getGadgetInfo();
                    }
                }
                // The won_gadget format is applied whether or not a gadget entry was found.
                wonText = itemView.getContext().
                        getString(R.string.won_gadget, new Object[]{wonText});
            }
        }

        View wonAmount = (AppCompatTextView) itemView.findViewById(R.id.tv_won_amount);
        Intrinsics.checkNotNullExpressionValue(wonAmount, "this.tv_won_amount");
        // The won label is visible only in a completed list that has won text, but the text is set
        // in every case.
        wonAmount.setVisibility(wonText != null && this.matchStatus == MatchStatus.Completed ? View.VISIBLE : View.GONE);
        ((AppCompatTextView) itemView.findViewById(R.id.tv_won_amount)).setText((CharSequence) wonText);
        // This is the same condition as in the badge count, so the league slot is shown only when
        // it was counted.
        leagueText = matchModel.getLeagueText();
        if (leagueText != null && !kotlin.text.StringsKt.isBlank(leagueText) && matchModel.getContestCount() == 0
                && this.matchStatus == MatchStatus.Upcoming) {
            Intrinsics.checkNotNullExpressionValue(llGrand, "llGrand");
            llGrand.setVisibility(0);
            Intrinsics.checkNotNullExpressionValue(tvGrand, "tvGrand");
            tvGrand.setVisibility(0);
            tvGrand.setText((CharSequence) matchModel.getLeagueText());
        }

        // The toss, bat and ball drawables are set only while the left toss image has none, so
        // each row view gets them once and later binds skip this step.
        if (((ImageView) itemView.findViewById(R.id.img_toss_left)).getDrawable() == null) {
            Log.d("Tag", "Setting drawable for index= " + position);
            ((ImageView) itemView.findViewById(R.id.img_toss_left)).setImageResource(R.drawable.ic_toss);
            ((ImageView) itemView.findViewById(R.id.img_toss_right)).setImageResource(R.drawable.ic_toss);
            ((ImageView) itemView.findViewById(R.id.img_bat_left)).setImageResource(R.drawable.ic_bat);
            ((ImageView) itemView.findViewById(R.id.img_bat_right)).setImageResource(R.drawable.ic_bat);
            ((ImageView) itemView.findViewById(R.id.img_ball_left)).setImageResource(R.drawable.ic_ball);
            ((ImageView) itemView.findViewById(R.id.img_ball_right)).setImageResource(R.drawable.ic_ball);
        }

        // All toss containers and icons are hidden first, so a match with no toss winner shows
        // none of them.
        View tossView = (LinearLayout) itemView.findViewById(R.id.ll_toss_left);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.ll_toss_left");
        tossView.setVisibility(View.GONE);
        tossView = (LinearLayout) itemView.findViewById(R.id.ll_toss_right);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.ll_toss_right");
        tossView.setVisibility(View.GONE);
        tossView = (ImageView) itemView.findViewById(R.id.img_toss_left);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_toss_left");
        tossView.setVisibility(View.GONE);
        tossView = (ImageView) itemView.findViewById(R.id.img_toss_right);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_toss_right");
        tossView.setVisibility(View.GONE);
        tossView = (ImageView) itemView.findViewById(R.id.img_bat_left);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_bat_left");
        tossView.setVisibility(View.GONE);
        tossView = (ImageView) itemView.findViewById(R.id.img_ball_left);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_ball_left");
        tossView.setVisibility(View.GONE);
        tossView = (ImageView) itemView.findViewById(R.id.img_bat_right);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_bat_right");
        tossView.setVisibility(View.GONE);
        tossView = (ImageView) itemView.findViewById(R.id.img_ball_right);
        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_ball_right");
        tossView.setVisibility(View.GONE);
        // Both containers show, and the toss icon goes on the winner's side. The action then
        // places bat and ball: team A choosing Bat puts the bat left and the ball right, and Ball
        // swaps them. A null action shows only the toss icon.
        if (matchModel.isTeamAWonToss()) {
            tossView = (LinearLayout) itemView.findViewById(R.id.ll_toss_left);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.ll_toss_left");
            tossView.setVisibility(View.VISIBLE);
            tossView = (LinearLayout) itemView.findViewById(R.id.ll_toss_right);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.ll_toss_right");
            tossView.setVisibility(View.VISIBLE);
            tossView = (ImageView) itemView.findViewById(R.id.img_toss_left);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.img_toss_left");
            tossView.setVisibility(View.VISIBLE);
            tossView = (ImageView) itemView.findViewById(R.id.img_toss_right);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.img_toss_right");
            tossView.setVisibility(View.GONE);
            TossActionType tossActionType = matchModel.getTossActionType();
            if (tossActionType != null) {
                switch (tossActionType) {
                    case Bat:
                        tossView = (ImageView) itemView.findViewById(R.id.img_bat_left);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_bat_left");
                        tossView.setVisibility(View.VISIBLE);
                        tossView = (ImageView) itemView.findViewById(R.id.img_ball_right);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_ball_right");
                        tossView.setVisibility(View.VISIBLE);
                        break;
                    case Ball:
                        tossView = (ImageView) itemView.findViewById(R.id.img_ball_left);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_ball_left");
                        tossView.setVisibility(View.VISIBLE);
                        tossView = (ImageView) itemView.findViewById(R.id.img_bat_right);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_bat_right");
                        tossView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else if (matchModel.isTeamBWonToss()) {
            // Mirror of the team A case: the toss icon goes on the right, and Bat puts the bat
            // right and the ball left.
            tossView = (LinearLayout) itemView.findViewById(R.id.ll_toss_left);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.ll_toss_left");
            tossView.setVisibility(View.VISIBLE);
            tossView = (LinearLayout) itemView.findViewById(R.id.ll_toss_right);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.ll_toss_right");
            tossView.setVisibility(View.VISIBLE);
            tossView = (ImageView) itemView.findViewById(R.id.img_toss_left);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.img_toss_left");
            tossView.setVisibility(View.GONE);
            tossView = (ImageView) itemView.findViewById(R.id.img_toss_right);
            Intrinsics.checkNotNullExpressionValue(tossView, "this.img_toss_right");
            tossView.setVisibility(View.VISIBLE);
            TossActionType tossActionType = matchModel.getTossActionType();
            if (tossActionType != null) {
                switch (tossActionType) {
                    case Bat:
                        tossView = (ImageView) itemView.findViewById(R.id.img_bat_right);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_bat_right");
                        tossView.setVisibility(View.VISIBLE);
                        tossView = (ImageView) itemView.findViewById(R.id.img_ball_left);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_ball_left");
                        tossView.setVisibility(View.VISIBLE);
                        break;
                    case Ball:
                        tossView = (ImageView) itemView.findViewById(R.id.img_ball_right);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_ball_right");
                        tossView.setVisibility(View.VISIBLE);
                        tossView = (ImageView) itemView.findViewById(R.id.img_bat_left);
                        Intrinsics.checkNotNullExpressionValue(tossView, "this.img_bat_left");
                        tossView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Upcoming lists show the bell. HideNotificationOnStart is set as the timer's last-minute
        // listener and hides the bell of this row view when the timer calls it.
        if (this.matchStatus == MatchStatus.Upcoming) {
            CountDownTimerTextView timer = (CountDownTimerTextView) itemView.findViewById(R.id.tv_time_left);
            HideNotificationOnStart hideNotification = new HideNotificationOnStart(itemView);
            Intrinsics.checkNotNullParameter(hideNotification, "isMatchAboutToStarted");
            // The listener is replaced on each upcoming bind, so it always targets the row view
            // being bound.
            timer.lastMinuteListener = hideNotification;
            ((AppCompatImageView) itemView.findViewById(R.id.btn_match_notification)).setVisibility(View.VISIBLE);
            ImageView notificationButton = (AppCompatImageView) itemView.findViewById(R.id.btn_match_notification);
            Context applicationContext = this.baseAct.getApplicationContext();
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Intrinsics.checkNotNullParameter(matchModel, "matchModel");
            // The bell is selected when the MatchNotification preferences hold a key for this
            // match, such as Reminder_42 for match id 42. onClick uses this state to choose
            // between the remove and set dialogs.
            notificationButton.setSelected(applicationContext.getSharedPreferences("MatchNotification", 0).contains("Reminder_" + matchModel.getMatchId()));
        } else {
            ((AppCompatImageView) itemView.findViewById(R.id.btn_match_notification)).setVisibility(View.GONE);
        }

        View winningZone = (LinearLayout) itemView.findViewById(R.id.layout_winning_zone);
        Intrinsics.checkNotNullExpressionValue(winningZone, "this.layout_winning_zone");
        status = this.matchStatus;
        // The winning zone shows only in Live or InReview lists and only when the match's flag is
        // true; a null flag hides it.
        boolean showWinningZone = (status == MatchStatus.Live || status == MatchStatus.InReview)
                && Intrinsics.areEqual(matchModel.getWinningZone(), true);

        winningZone.setVisibility(showWinningZone ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a removal changes the id of every later row.
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.matchModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so the cast holds for holders made by
        // onCreateViewHolder.
        this.bindMatch((MatchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = this.inflater.inflate(R.layout.row_match_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026atch_list, parent, false)");
        return new MatchViewHolder(view);
    }

    /**
     * The checks run in order. With detailsOnTap, details open directly. Otherwise, an upcoming
     * list whose match is no longer upcoming shows the times-up message. After that, an enabled
     * match opens details and a disabled one shows the open-soon message.
     */
    public void onItemClick(MatchModel matchModel) {
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
        String message;
        if (this.detailsOnTap) {
            this.baseAct.launchActivity(MatchDetailAct.class, MatchDetailAct.createArgs(matchModel, this.gameCategory));
        } else if (!matchModel.isMatchUpcoming() && this.matchStatus == MatchStatus.Upcoming) {
            BaseActivity activity = this.baseAct;
            message = this.context.getString(R.string.times_up);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.times_up)");
            activity.showErrorMessage(message);
        } else if (!matchModel.isDisabled()) {
            this.baseAct.launchActivity(MatchDetailAct.class, MatchDetailAct.createArgs(matchModel, this.gameCategory));
        } else {
            BaseActivity activity = this.baseAct;
            message = this.context.getString(R.string.contest_open_soon_msg);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.contest_open_soon_msg)");
            activity.showErrorMessage(message);
        }

    }

    @Override
    public org.koin.core.Koin getKoin() {
        // The Koin lookups for the two lazy fields go through the globally started Koin instance.
        return org.koin.core.context.KoinContextHandler.INSTANCE.get();
    }


    /**
     * Holds one row and handles clicks on its root, info button, bell and both lineups chips. It
     * reads the current match from the adapter's list at click time instead of keeping its own
     * copy.
     */
    public final class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MatchViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ((ConstraintLayout) view.findViewById(R.id.root))
                    .setOnClickListener(this);
            ((AppCompatImageView) view.findViewById(R.id.btn_match_info))
                    .setOnClickListener(this);
            ((AppCompatImageView) view.findViewById(R.id.btn_match_notification))
                    .setOnClickListener(this);
            ((Chip) view.findViewById(R.id.tv_lineups_out))
                    .setOnClickListener(this);
            ((Chip) view.findViewById(R.id.tv_lineups_out_centered))
                    .setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 when the holder has no current position, and the size
            // check skips rows past the end of a list that has shrunk.
            if (this.getAdapterPosition() != -1
                    && MatchListAdapter.this.matchModels.size() > this.getAdapterPosition()) {
                Object item = MatchListAdapter.this.matchModels.get(this.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "matchModel[adapterPosition]");
                // Every click that passes the guard is logged as a match selection with both short
                // names, whichever view was tapped.
                MatchModel matchModel = (MatchModel) item;
                ((AnalyticsEvents) (MatchListAdapter.this.analytics.getValue())).
                        logHomepageMatchSelected(MatchListAdapter.this.gameCategory,
                                String.valueOf(matchModel.getTeamA() != null ?
                                        matchModel.getTeamA().getTeamShortName() : null),
                                String.valueOf(matchModel.getTeamB() != null ?
                                        matchModel.getTeamB().getTeamShortName() : null));

                Integer viewId;
                if (view != null) {
                    viewId = view.getId();
                } else {

                    viewId = null;
                }

                // The nested checks dispatch by view id: root first, then the info button, then
                // the bell, then the lineups chips. A null view or any other id does nothing
                // beyond the analytics call.
                if (viewId == null || viewId != R.id.root) {
                    if (viewId == null || viewId != R.id.btn_match_info) {
                        if (viewId == null || viewId != R.id.btn_match_notification) {
                            boolean lineupsClicked = viewId != null
                                    && (viewId == R.id.tv_lineups_out || viewId == R.id.tv_lineups_out_centered);

                            if (lineupsClicked) {
                                System.out.println("@@@@ match list clicked");
                                // Lineups chips call onMatchSelected only while the match is
                                // upcoming; later taps show the times-up message.
                                if (matchModel.isMatchUpcoming()) {
                                    Function1<? super MatchModel, Unit> matchSelected = MatchListAdapter.this.onMatchSelected;
                                    if (matchSelected != null) {
                                        matchSelected.invoke(matchModel);
                                    }

                                } else {
                                    MatchListAdapter adapter = MatchListAdapter.this;
                                    BaseActivity activity = adapter.baseAct;
                                    String message = adapter.context.getString(R.string.times_up);
                                    Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.times_up)");
                                    activity.showErrorMessage(message);
                                }
                            }
                        } else {
                            // Selected means a reminder is stored (see bindMatch), so a second tap
                            // offers removal. Each dialog gets a callback that refreshes this row
                            // afterwards.
                            if (view.isSelected()) {
                                (new RemoveReminderDialog(matchModel,
                                        new RemoveReminderCallback(MatchListAdapter.this, matchModel))).show(
                                        MatchListAdapter.this.baseAct.getSupportFragmentManager(), "remove_reminder_popup");
                            } else {
                                Long matchStartTime;
                                // The tag holds the timer's start time set in bindMatch and must
                                // read as a decimal long. When the match has no start time the tag
                                // is null, and the dialog receives null.
                                if (view.getTag() != null) {
                                    matchStartTime = Long.parseLong(view.getTag().toString());
                                } else {
                                    matchStartTime = null;
                                }

                                (new MinuteSelectDialog(matchModel,
                                        matchStartTime,
                                        new SetReminderCallback(MatchListAdapter.this, matchModel))).show(
                                        MatchListAdapter.this.baseAct.getSupportFragmentManager(), "set_reminder_popup");
                            }

                        }
                    } else {
                        String matchInfo = matchModel.getMatchInfo();

                        // The tooltip is shown only for non-blank info, the same test that made
                        // the button visible.
                        if (matchInfo != null && !kotlin.text.StringsKt.isBlank(matchInfo)) {
                            String infoText;
                            DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                            // The earlier tooltip is dismissed first, so taps on several rows do
                            // not stack tooltips.
                            Tooltip previousTooltip = MatchListAdapter.this.tooltip;
                            if (previousTooltip != null) {
                                previousTooltip.dismiss();
                            }

                            MatchListAdapter adapter = MatchListAdapter.this;
                            // The text falls back to empty if this second read returns null.
                            if (matchModel.getMatchInfo() == null) {
                                infoText = "";
                            } else {
                                infoText = matchModel.getMatchInfo();
                            }

                            Tooltip.Builder builder = new Tooltip.Builder(adapter.context);
                            builder.anchor(view, 0, 0, true);
                            builder.text(infoText);
                            builder.styleId(R.style.ToolTipAltStyle);
                            // Width is capped at two thirds of the screen, for example 720 px on a
                            // display 1080 px wide.
                            builder.maxWidth((int) (displayMetrics.widthPixels / 1.5));
                            // There is no overlay, and a touch anywhere closes the tooltip.
                            builder.overlay = false;
                            builder.closePolicy = Tooltip.ClosePolicy.TOUCH_ANYWHERE;
                            builder.transformation(new RoundedCornersTransform(12));
                            Tooltip created = builder.create();
                            // Stored before it is shown, so the next info tap can dismiss it.
                            adapter.tooltip = created;
                            created.onDismissListener = new TooltipDismissHandler(adapter);
                            created.onPrepare = EmptyTooltipCallback.INSTANCE;
                            created.onShown = IgnoreTooltipCallback.INSTANCE;
                            created.show(view, Tooltip.Gravity.BOTTOM_AUTO_ADJUST, true);
                        }
                    }
                } else {
                    // Root taps need a logged-in session; without one, the login screen opens and
                    // no match handling runs.
                    if (((SessionPreferences) (MatchListAdapter.this.session.getValue())).isLoggedIn()) {
                        // A cancelled match goes to onCancelledClick instead of onItemClick, so
                        // from here it never opens details.
                        if (matchModel.getMatchStatus() == MatchStatus.Cancel) {
                            kotlin.jvm.functions.Function0<Unit> cancelledClick = MatchListAdapter.this.onCancelledClick;
                            if (cancelledClick != null) {
                                cancelledClick.invoke();
                            }
                        } else {
                            MatchListAdapter.this.onItemClick(matchModel);
                        }
                    } else {
                        MatchListAdapter.this.baseAct.launchActivity(InnerLoginAct.class);
                    }

                }
            }


        }
    }
}
