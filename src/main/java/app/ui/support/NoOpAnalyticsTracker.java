package app.ui.support;

import android.content.Context;
import android.content.Intent;

/**
 * Records nothing. Each method only passes its object arguments, paired with their names, to
 * z1.v.b.h.g or e.c.a.a.a.z and has no other effect.
 */
public final class NoOpAnalyticsTracker implements AnalyticsTracker {
    @Override
    public void onCleared() {
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        z1.v.b.h.g(context, "context");
        z1.v.b.h.g(intent, "intent");
    }

    @Override
    public void onFcmTokenUpdated(String fcmToken) {
        z1.v.b.h.g(fcmToken, "fcmToken");
    }

    @Override
    public void trackBalanceUpdate(double amount, String userName) {
        z1.v.b.h.g(userName, "userName");
    }

    @Override
    public void trackContestCreated(String matchId, String leagueId, String userName,
                                    boolean flag, String sportType) {
        z1.v.b.h.g(matchId, "matchId");
        z1.v.b.h.g(leagueId, "leagueId");
        z1.v.b.h.g(userName, "userName");
        z1.v.b.h.g(sportType, "sportType");
    }

    @Override
    public void trackContestJoined(String matchId, String leagueId, String userName,
                                   boolean flag, String sportType) {
        z1.v.b.h.g(matchId, "matchId");
        z1.v.b.h.g(leagueId, "leagueId");
        z1.v.b.h.g(userName, "userName");
        z1.v.b.h.g(sportType, "sportType");
    }

    @Override
    public void trackDeposit(double amount, String userName) {
        z1.v.b.h.g(userName, "userName");
    }

    @Override
    public void trackEvent(String type, String userName) {
        z1.v.b.h.g(type, "type");
        z1.v.b.h.g(userName, "userName");
    }

    @Override
    public void trackLogin(String userId, String userName, boolean flag) {
        z1.v.b.h.g(userId, "userId");
        z1.v.b.h.g(userName, "userName");
    }

    @Override
    public void trackMatchShared(String matchId, String userName, String sportType) {
        // One call covers all three string arguments.
        e.c.a.a.a.z(matchId, "matchId", userName, "userName", sportType, "sportType");
    }

    @Override
    public void trackReferral(String refCode, String userName) {
        z1.v.b.h.g(refCode, "refCode");
        z1.v.b.h.g(userName, "userName");
    }

    @Override
    public void trackReferralSignup(String userName, String userId, String refCode, String source) {
        // source is not among the arguments passed on.
        e.c.a.a.a.z(userName, "userName", userId, "userId", refCode, "refCode");
    }

    @Override
    public void trackWithdrawal(double amount, String userName) {
        z1.v.b.h.g(userName, "userName");
    }
}
