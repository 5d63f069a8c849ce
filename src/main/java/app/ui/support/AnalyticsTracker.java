/*
 * Reports user events such as login, deposits, withdrawals, contest and team actions, and
 * referrals. It also has session hooks for clearing, launching an intent and receiving an FCM
 * token. NoOpAnalyticsTracker implements every method with no recording, so code written against
 * this interface can run without sending anything.
 */
package app.ui.support;

import android.content.Context;
import android.content.Intent;

public interface AnalyticsTracker {
    void onCleared();
    void launchIntent(Context context, Intent intent);
    void onFcmTokenUpdated(String fcmToken);
    void trackBalanceUpdate(double amount, String userName);
    void trackContestCreated(String matchId, String leagueId, String userName, boolean flag, String sportType);
    void trackContestJoined(String matchId, String leagueId, String userName, boolean flag, String sportType);
    void trackDeposit(double amount, String userName);
    void trackEvent(String type, String userName);
    void trackLogin(String userId, String userName, boolean flag);
    void trackMatchShared(String matchId, String userName, String sportType);
    void trackTeamCreated(String matchId, String userName, String sportType);
    void trackReferral(String refCode, String userName);
    void trackReferralSignup(String userName, String userId, String refCode, String source);
    void trackWithdrawal(double amount, String userName);
    /**
     * Unlike most other tracking methods, the two first-time events identify the user by userId
     * rather than userName.
     */
    void trackFirstDeposit(double amount, String userId);
    void trackFirstContestJoin(String matchId, String leagueId, String userId, boolean paid, String sportType);
    /** Forgets the user, on logout. */
    void reset();
}
