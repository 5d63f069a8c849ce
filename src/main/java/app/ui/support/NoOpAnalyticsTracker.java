/*
 * Implements AnalyticsTracker so that callers can use the tracker interface without any event
 * being sent or stored anywhere.
 */
package app.ui.support;

import android.content.Context;
import android.content.Intent;

import app.outline.shared.support.OutlineSupport;

/**
 * Records nothing. Each method only passes its object arguments, paired with their names, to
 * Intrinsics.checkNotNullParameter or OutlineSupport.checkNotNullParameters and has no other effect.
 */
public final class NoOpAnalyticsTracker implements AnalyticsTracker {
    /**
     * onCleared, trackFirstDeposit, trackFirstContestJoin and reset make no checks at all, so they
     * accept null for every argument.
     */
    @Override
    public void onCleared() {
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        // Even though nothing is recorded, a null context or intent still fails here, so callers
        // still learn about null arguments.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
    }

    @Override
    public void onFcmTokenUpdated(String fcmToken) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
    }

    /**
     * amount is a primitive double and needs no check. Any value, including a negative value or
     * NaN, is accepted and ignored.
     */
    @Override
    public void trackBalanceUpdate(double amount, String userName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
    }

    /**
     * flag is a primitive boolean and is not checked. The four strings are checked in order, so
     * the first null among them decides which name appears in the error.
     */
    @Override
    public void trackContestCreated(String matchId, String leagueId, String userName,
                                    boolean flag, String sportType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchId, "matchId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leagueId, "leagueId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sportType, "sportType");
    }

    @Override
    public void trackContestJoined(String matchId, String leagueId, String userName,
                                   boolean flag, String sportType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchId, "matchId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leagueId, "leagueId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sportType, "sportType");
    }

    @Override
    public void trackDeposit(double amount, String userName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
    }

    @Override
    public void trackEvent(String type, String userName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
    }

    @Override
    public void trackLogin(String userId, String userName, boolean flag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
    }

    @Override
    public void trackMatchShared(String matchId, String userName, String sportType) {
        // All three value–name pairs go to a single OutlineSupport.checkNotNullParameters call
        // instead of three separate Intrinsics calls.
        OutlineSupport.checkNotNullParameters(matchId, "matchId", userName, "userName", sportType, "sportType");
    }

    @Override
    public void trackTeamCreated(String matchId, String userName, String sportType) {
        OutlineSupport.checkNotNullParameters(matchId, "matchId", userName, "userName", sportType, "sportType");
    }

    @Override
    public void trackReferral(String refCode, String userName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refCode, "refCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
    }

    @Override
    public void trackReferralSignup(String userName, String userId, String refCode, String source) {
        // source is not passed to the check, so a null source is accepted, while userName, userId
        // and refCode are all handed to the checker.
        OutlineSupport.checkNotNullParameters(userName, "userName", userId, "userId", refCode, "refCode");
    }

    @Override
    public void trackWithdrawal(double amount, String userName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
    }

    /**
     * Unlike trackDeposit, there is no check here, so a null userId passes silently.
     */
    @Override
    public void trackFirstDeposit(double amount, String userId) {
    }

    /**
     * Also unchecked: a null matchId, leagueId, userId or sportType is accepted.
     */
    @Override
    public void trackFirstContestJoin(String matchId, String leagueId, String userId, boolean paid, String sportType) {
    }

    /**
     * This tracker keeps no state, so reset has nothing to forget.
     */
    @Override
    public void reset() {
    }
}
