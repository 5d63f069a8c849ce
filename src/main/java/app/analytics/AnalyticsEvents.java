/*
 * Declares the contract for reporting user and app activity to an analytics back end: onboarding
 * and login, home and match screen choices, contest and league selection or creation, deposits and
 * withdrawals, page-level actions, and user profile properties. Callers pass plain values or
 * screen event enums, and implementations turn them into named events. FirebaseEventLogger is the
 * implementation shown here; it reads the signed-in user id from its own preferences, so no method
 * here takes a user id parameter.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.sportsbuzz11.LoginPageEvents;
import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.OtpPageEvents;
import com.selbevo.sportsbuzz11.api.model.profile.User;
import com.selbevo.sportsbuzz11.api.model.sign_up.request.ReqUserSignUpModel;

import java.util.Date;

public interface AnalyticsEvents {

    void setPushToken(String token);

    void initialize(Context context);

    void logSignUpInitiated();

    void logContestTypeSelected(double prizePool, double entry, String type, String homeTeam, String visitingTeam);

    void logSignUp(ReqUserSignUpModel reqUserSignUpModel);

    void logLoginInitiated();

    void logHomepageMatchSelected(@NonNull String type, @NonNull String homeTeam, @NonNull String visitingTeam);

    void logHomeSportSelected(@NonNull String type);

    void logSortContestsSelected(@NonNull String type);

    void logLogin(
            @NonNull String emailOrPhone,
            @Nullable String socialPlatform,
            User user);

    void setUserProperties(
            @NonNull String username,
            @Nullable String name,
            @NonNull String phone,
            @Nullable String gender,
            @Nullable String dob,
            @Nullable String country,
            @Nullable String city,
            @Nullable String state,
            @Nullable String refCode,
            @NonNull String email,
            @Nullable Integer totalTeams,
            @Nullable Integer totalTeamsJoined,
            @Nullable Float unusedAmount,
            @Nullable Float winnings
    );

    /**
     * entryFee is nullable; the Firebase implementation counts null as zero and so reports the
     * league as "free".
     */
    void logLeagueJoined(
            @NonNull String matchId,
            @NonNull String leagueId,
            @Nullable Double entryFee,
            @Nullable Integer totalTeam,
            @Nullable Integer totalTeamJoined
    );

    /**
     * matchDate may be null; the Firebase implementation then puts null in place of the
     * epoch-millisecond time.
     */
    void logSelectMatch(
            @Nullable Date matchDate,
            @NonNull String matchId,
            @NonNull String matchFormat,
            @NonNull String matchName,
            @NonNull String seriesName
    );

    void logSelectLeague(
            @NonNull String leagueId,
            @NonNull String matchId,
            @Nullable Double entryFee,
            @Nullable Integer totalTeam,
            @Nullable Integer totalTeamJoined
    );

    /**
     * offerCode must be non-null; in the Firebase implementation an empty or whitespace-only code
     * is reported with with_offer false.
     */
    void logDepositInitiated(
            @Nullable Float amount,
            @NonNull String offerCode,
            @NonNull String paymentMethod
    );

    void logDepositSuccess(
            @Nullable Float amount,
            @NonNull String offerCode,
            @NonNull String paymentMethod
    );

    /**
     * The Firebase implementation matches paymentMethod against fixed withdrawal method strings,
     * and an unmatched value reports an empty mode.
     */
    void logMoneyWithdrawalInitiated(
            @Nullable Float amount,
            @NonNull String paymentMethod
    );

    void logWithdrawalRequestSuccess(
            @Nullable Float amount,
            @NonNull String paymentMethod
    );
    void logLoginPageAction(LoginPageEvents eventType);
    void logOtpPageAction(OtpPageEvents eventType);
    void logMatchPageAction(MatchPageAction eventType);

    /**
     * totalTeam is a primitive int, so unlike the league methods above it cannot be null.
     */
    void logQuareLiaCreate(
            @NonNull String leagueId,
            @NonNull String matchId,
            @Nullable Double entryFee,
            int totalTeam
            );

    void logQuareLiaJoin(String matchId);

}
