/*
 * Reacts to a login-state change on the contest screen by logging a match-selection analytics
 * event for the fragment's current match. Nothing is logged unless the fragment's loading
 * controller reports a logged-in user, and that check decides the branch rather than the emitted
 * Boolean. All five event fields are read from the fragment's matchModel, which must already be
 * set before this observer fires.
 */
package app.contest.leagues;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ContestHeaderObserver implements Observer {
    public final ContestFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ContestFragment contestFragment = this.fragment;
        Boolean logged = (Boolean) obj;
        int i = ContestFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(contestFragment, "this$0");
        // When no user is logged in, no event is sent.
        if (contestFragment.getLoadingController().isLoggedIn()) {
            AnalyticsEvents analytics = (AnalyticsEvents) contestFragment.analyticsDelegate.getValue();
            MatchModel matchModel = contestFragment.matchModel;
            // matchModel is read five times, and each read repeats this check, so an unset model
            // throws UninitializedPropertyAccessException instead of logging a partial event.
            if (matchModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            String matchStartTime = matchModel.getMatchStartTime();
            // The start time must match the pattern of full month name, day, year and 12-hour
            // clock with an AM/PM marker. A missing start time gives a null date without calling
            // the parser.
            Date parseDate = matchStartTime != null
                    ? MatchDetailModule.Companion.parseDate(matchStartTime, "MMMM dd, yyyy hh:mm:ss a")
                    : null;
            MatchModel modelForId = contestFragment.matchModel;
            if (modelForId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            String matchId = modelForId.getMatchId();
            // A missing id, format, short name or season name is sent as an empty string, so the
            // date is the only argument of logSelectMatch that can be null.
            String safeMatchId = matchId == null ? "" : matchId;
            MatchModel modelForFormat = contestFragment.matchModel;
            if (modelForFormat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            String matchFormat = modelForFormat.getMatchFormat();
            String safeFormat = matchFormat == null ? "" : matchFormat;
            MatchModel modelForShortName = contestFragment.matchModel;
            if (modelForShortName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            String shortName = modelForShortName.getShortName();
            String safeShortName = shortName == null ? "" : shortName;
            MatchModel modelForSeason = contestFragment.matchModel;
            if (modelForSeason == null) {
                Intrinsics.throwUninitializedPropertyAccessException("matchModel");
                throw null;
            }
            String seasonName = modelForSeason.getSeasonName();
            analytics.logSelectMatch(parseDate, safeMatchId, safeFormat, safeShortName,
                    seasonName == null ? "" : seasonName);
        }
    }

    public ContestHeaderObserver(ContestFragment contestFragment) {
        this.fragment = contestFragment;
    }
}
