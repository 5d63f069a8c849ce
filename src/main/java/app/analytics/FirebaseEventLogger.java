/*
 * Logs Firebase Analytics events and user properties for the AnalyticsEvents contract. Each log
 * method packs its arguments into a Bundle of kotlin Pairs through BundleKt.bundleOf and sends it
 * under a fixed event name; most also add "user_id", read from SessionPreferences at call time.
 * Sign-up and login first call setUserProperties, which sets the Firebase user id and profile
 * properties, with country, city and state ids resolved to names through CountryHelper. Mobile
 * numbers are normalised by addCountryCode, and withdrawal method strings are reduced to a short
 * mode before logging.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.sportsbuzz11.LoginPageEvents;
import com.selbevo.sportsbuzz11.MatchPageAction;
import com.selbevo.sportsbuzz11.OtpPageEvents;
import com.selbevo.sportsbuzz11.api.model.profile.GenderEnum;
import com.selbevo.sportsbuzz11.api.model.profile.User;
import com.selbevo.sportsbuzz11.api.model.sign_up.request.ReqUserSignUpModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.CountryHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.support.SessionPreferences;

import androidx.core.os.BundleKt;

import java.util.Date;

/**
 * Firebase Analytics event logger.
 */
public final class FirebaseEventLogger implements AnalyticsEvents {

    /**
     * Client that receives every event and user property; it is supplied by the caller.
     */
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Source of the current user id, which is added to most events and set as the Firebase user
     * id.
     */
    public final SessionPreferences preferences;
    /**
     * Turns country, city and state ids from the profile into display names for the user
     * properties.
     */
    public final CountryHelper countryHelper;

    public FirebaseEventLogger(
            FirebaseAnalytics firebaseAnalytics,
            SessionPreferences preferences,
            CountryHelper countryHelper)
    {
        this.firebaseAnalytics = firebaseAnalytics;
        this.preferences = preferences;
        this.countryHelper = countryHelper;
    }

    @Override
    public void logSignUpInitiated() {
        // Logged with no parameters.
        firebaseAnalytics.logEvent( "sign_up_initiated", null );
    }

    @Override
    public void logSignUp(ReqUserSignUpModel reqUserSignUpModel) {
        // The request model's name, phone and email may be null. The @NonNull slots of
        // setUserProperties get an empty string instead, while the nullable name slot takes the
        // raw value. At sign-up only these identity fields are passed, so every other profile
        // argument is null.
        String name = reqUserSignUpModel.getName();
        String phone = reqUserSignUpModel.getMobNum();
        String email = reqUserSignUpModel.getEmail();
        //set user properties
        setUserProperties(
                name == null ? "" : name,
                name,
                phone == null ? "" : phone,
                null,
                null,
                null,
                null,
                null,
                null,
                email == null ? "" :  email,
                null,
                null,
                null,
                null
        );
        // Referral program
        String referralCode = reqUserSignUpModel.getReferCode();
        // The mobile number goes through addCountryCode, so "9876543210" is sent as
        // "+919876543210" and a null number stays null. login_type is always "normal", and a
        // missing referral code becomes "".
        kotlin.Pair<String, String>[] params = new kotlin.Pair[]{
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("name",name == null ? "" : name),
                new kotlin.Pair<>("email",email == null ? "" :  email),
                new kotlin.Pair<>("mobile",addCountryCode(reqUserSignUpModel.getMobNum())),
                new kotlin.Pair<>("login_type","normal"),
                new kotlin.Pair<>("referral_code",referralCode == null ? "" : referralCode)
        };
        // bundleOf infers each entry's Bundle type from the Pair value; here every value is a
        // string.
        Bundle bundle = BundleKt.bundleOf(params);
        firebaseAnalytics.logEvent("sign_up",bundle);

    }

    @Override
    public void logLoginInitiated() {
        firebaseAnalytics.logEvent( "login_initiated", null );
    }

    @Override
    public void logHomepageMatchSelected(@NonNull String type, @NonNull String homeTeam, @NonNull String visitingTeam) {
        // The home page, sport and sort events carry no user_id, only the selected values.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("type", type),
                new kotlin.Pair<>("home_team", homeTeam),
                new kotlin.Pair<>("visiting_team", visitingTeam)
        );
        firebaseAnalytics.logEvent("homepage_match_selected", bundle);
    }

    @Override
    public void logHomeSportSelected(@NonNull String type) {
        Bundle bundle =  BundleKt.bundleOf(
                new kotlin.Pair<>("type", type)
        );
        firebaseAnalytics.logEvent("home_page_sport_selected", bundle);
    }

    @Override
    public void logSortContestsSelected(@NonNull String type) {
        Bundle bundle =  BundleKt.bundleOf(
                new kotlin.Pair<>("type", type)
        );
        firebaseAnalytics.logEvent("match_sort_contests_selected", bundle);
    }

    @Override
    public void logLogin(@NonNull String emailOrPhone, @Nullable String socialPlatform, User user) {
        // Profile fields come from the User returned by login, while emailOrPhone is the
        // identifier the user entered.
        String name = user.getName();
        String email = user.getEmail();
        String phone = user.getPhone();
        String username = user.getUsername();
        GenderEnum gender = user.getGender();
        // The gender enum is sent by its constant name via name(); a missing gender becomes ""
        // before reaching setUserProperties.
        String genderName = gender != null ? gender.name() : null;
        setUserProperties(
                username == null ? "" : username,
                name,
                phone == null ? "" :  phone,
                genderName == null ? "" : genderName,
                user.getDob(),
                user.getCountryId(),
                user.getCityId(),
                user.getStateId(),
                null,
                email == null ? "" :  email,
                null,
                null,
                null,
                null
        );
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("mobile", MatchDetailModule.Companion.isValidEmail(emailOrPhone) ? emailOrPhone : addCountryCode(emailOrPhone)),
                new kotlin.Pair<>("name",user.getName()),
                new kotlin.Pair<>("login_type","normal")
        );
        firebaseAnalytics.logEvent("login",bundle);
    }

    @Override
    public void setUserProperties(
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
    ) {
        // The user id comes from preferences rather than the arguments, so it has to be stored
        // there before sign-up or login logging runs for the right id to be set.
        String userId = preferences.getUserId();
        // User id and properties go straight to the measurement client
        firebaseAnalytics.setUserId(userId);
        // Of the arguments, only name, gender, country, city and state are written as user
        // properties. A null gender, country, city or state becomes "", a non-null location id is
        // first looked up to its name, and name is passed as given, null included.
        firebaseAnalytics.setUserProperty("name", name);
        firebaseAnalytics.setUserProperty("gender", gender == null ? "" : gender);
        firebaseAnalytics.setUserProperty("country", country == null ? "" : countryHelper.getCountryName(country));
        firebaseAnalytics.setUserProperty("city", city == null ? "" : countryHelper.getCityName(city));
        firebaseAnalytics.setUserProperty("state", state == null ? "" : countryHelper.getStateName(state));
    }

    @Override
    public void logLeagueJoined(@NonNull String matchId, @NonNull String leagueId, @Nullable Double entryFee, @Nullable Integer totalTeam, @Nullable Integer totalTeamJoined) {
        // A null fee counts as 0.0, and only a fee above zero makes the league "paid": 49.0 gives
        // "paid", while 0.0 or null gives "free".
        String leagueType = (entryFee != null ? entryFee : 0.0) > 0.0 ? "paid" : "free";
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("match_id", matchId),
                new kotlin.Pair<>("league_id", leagueId),
                new kotlin.Pair<>("league_type",leagueType),
                new kotlin.Pair<>("entry_fee", entryFee),
                new kotlin.Pair<>("total_team", totalTeam),
                new kotlin.Pair<>("total_team_joined", totalTeamJoined)
        );
        firebaseAnalytics.logEvent("league_joined", bundle);
    }

    @Override
    public void logSelectMatch(
            @Nullable Date matchDate,
            @NonNull String matchId,
            @NonNull String matchFormat,
            @NonNull String matchName,
            @NonNull String seriesName
    ) {
        // The match date is sent as epoch milliseconds from Date.getTime(), or as null when no
        // date is given.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("match_date",matchDate == null ? null : matchDate.getTime()),
                new kotlin.Pair<>("match_id", matchId),
                new kotlin.Pair<>("match_format",matchFormat),
                new kotlin.Pair<>("match_name",matchName),
                new kotlin.Pair<>("series_name",seriesName)
        );
        firebaseAnalytics.logEvent("select_match", bundle);
    }

    @Override
    public void logSelectLeague(
            @NonNull String leagueId,
            @NonNull String matchId,
            @Nullable Double entryFee,
            @Nullable Integer totalTeam,
            @Nullable Integer totalTeamJoined
    ) {
        // Same paid/free rule as logLeagueJoined, with the same keys and league_id listed first.
        String leagueType = (entryFee != null ? entryFee : 0.0) > 0.0 ? "paid" : "free";
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("league_id", leagueId),
                new kotlin.Pair<>("match_id", matchId),
                new kotlin.Pair<>("league_type",leagueType),
                new kotlin.Pair<>("entry_fee", entryFee),
                new kotlin.Pair<>("total_team", totalTeam),
                new kotlin.Pair<>("total_team_joined", totalTeamJoined)
        );
         firebaseAnalytics.logEvent("select_league", bundle);
    }

    @Override
    public void logDepositInitiated(@Nullable Float amount, @NonNull String offerCode, @NonNull String paymentMethod) {
        // with_offer is true when offerCode has any non-whitespace character, so "" or "   " gives
        // false and "WELCOME" gives true. The offer code itself is sent as given.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("amount", amount),
                new kotlin.Pair<>("with_offer",!kotlin.text.StringsKt.isBlank(offerCode)),
                new kotlin.Pair<>("offer_code", offerCode),
                new kotlin.Pair<>("payment_mode",paymentMethod)
        );
        firebaseAnalytics.logEvent("deposit_initiated", bundle);
    }

    @Override
    public void logDepositSuccess(Float amount, String offerCode, String paymentMethod) {
        // Same parameters as deposit_initiated, sent under the deposit_success event name.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("amount", amount),
                new kotlin.Pair<>("with_offer",!kotlin.text.StringsKt.isBlank(offerCode)),
                new kotlin.Pair<>("offer_code", offerCode),
                new kotlin.Pair<>("payment_mode",paymentMethod)
        );
        firebaseAnalytics.logEvent("deposit_success", bundle);
    }

    @Override
    public void logMoneyWithdrawalInitiated(@Nullable Float amount, @NonNull String paymentMethod) {
        String withdrawMode;
        // Switching on a String throws NullPointerException when paymentMethod is null. Each
        // listed method string maps to "paytm", "bank" or "amazon", so "instant-bank-withdrawal"
        // gives "bank", and any other string gives "".
        switch (paymentMethod) {
            case "paytm-withdrawal":
                withdrawMode = "paytm";
                break;
            case "instant-bank-withdrawal":
                withdrawMode = "bank";
                break;
            case "instance-paytm-withdrawal":
                withdrawMode = "paytm";
                break;
            case "amazon-pay-withdrawal":
                withdrawMode = "amazon";
                break;
            case "instance-amazon-pay-withdrawal":
                withdrawMode = "amazon";
                break;
            case "bank-withdrawal":
                withdrawMode = "bank";
                break;
            default:
                withdrawMode = "";
                break;
        }
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("amount", amount),
                new kotlin.Pair<>("withdraw_mode",withdrawMode)
        );
        firebaseAnalytics.logEvent("money_withdrawal_initiated", bundle);
    }

    @Override
    public void logWithdrawalRequestSuccess(@Nullable Float amount, @NonNull String paymentMethod) {
        String withdrawMode;
        // Same mapping as logMoneyWithdrawalInitiated, kept in step by hand, so a new withdrawal
        // method string has to be added to both switches.
        switch (paymentMethod) {
            case "paytm-withdrawal":
                withdrawMode = "paytm";
                break;
            case "instant-bank-withdrawal":
                withdrawMode = "bank";
                break;
            case "instance-paytm-withdrawal":
                withdrawMode = "paytm";
                break;
            case "amazon-pay-withdrawal":
                withdrawMode = "amazon";
                break;
            case "instance-amazon-pay-withdrawal":
                withdrawMode = "amazon";
                break;
            case "bank-withdrawal":
                withdrawMode = "bank";
                break;
            default:
                withdrawMode = "";
                break;
        }
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("amount", amount),
                new kotlin.Pair<>("withdraw_mode",withdrawMode)
        );
        firebaseAnalytics.logEvent("money_withdrawal_request_success", bundle);
    }

    @Override
    public void logLoginPageAction(LoginPageEvents eventType) {
        // eventType must be non-null; its getType() value is what gets logged as "action".
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("action", eventType.getType())
        );
        firebaseAnalytics.logEvent("login_page_action", bundle);
    }

    @Override
    public void logOtpPageAction(OtpPageEvents eventType) {
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("action", eventType.getType())
        );
        firebaseAnalytics.logEvent("otp_page_action", bundle);
    }

    @Override
    public void logMatchPageAction(MatchPageAction eventType) {
        // As with the login and OTP page actions, a null eventType throws before anything is
        // logged.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("action", eventType.getType())
        );
        firebaseAnalytics.logEvent("match_page_action", bundle);
    }

    @Override
    public void logQuareLiaCreate(
            @NonNull String leagueId,
            @NonNull String matchId,
            @Nullable Double entryFee,
            int totalTeam
    ) {
        // total_team_joined is the constant 1 rather than a caller value, and totalTeam is a
        // primitive int, so it is always present.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("league_id", leagueId),
                new kotlin.Pair<>("match_id", matchId),
                new kotlin.Pair<>("entry_fee", entryFee),
                new kotlin.Pair<>("total_team", totalTeam),
                new kotlin.Pair<>("total_team_joined", 1)
        );
        firebaseAnalytics.logEvent("private_league_create", bundle);
    }

    @Override
    public void logQuareLiaJoin(String matchId) {
        // Only the user id and match id are sent for a private league join.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("user_id",preferences.getUserId()),
                new kotlin.Pair<>("match_id", matchId)
        );
        firebaseAnalytics.logEvent("private_league_join", bundle);
    }

    @Override
    public void logContestTypeSelected(double prizePool, double entry, String type, String homeTeam, String visitingTeam) {
        // Unlike the league events, no user_id is added. prizePool and entry are primitive
        // doubles, so both are always present.
        Bundle bundle = BundleKt.bundleOf(
                new kotlin.Pair<>("prizepool", prizePool),
                new kotlin.Pair<>("entry", entry),
                new kotlin.Pair<>("type", type),
                new kotlin.Pair<>("home_team", homeTeam),
                new kotlin.Pair<>("visiting_team", visitingTeam)
        );
        firebaseAnalytics.logEvent("match_contesttype_selected", bundle);
    }

    @Override
    public void setPushToken(String token) {
    }

    @Override
    public void initialize(Context context) {
    }


    /**
     * Returns null, blank and already-prefixed numbers unchanged, and otherwise prepends "+91"
     * without trimming, so "9876543210" becomes "+919876543210" and " 98765" becomes "+91 98765".
     * Sign-up and login both use it for the mobile value.
     */
    public String addCountryCode(String mobileNumber) {
        if ( mobileNumber == null || kotlin.text.StringsKt.isBlank(mobileNumber) || kotlin.text.StringsKt.startsWith(mobileNumber, "+91", false)) {
            return mobileNumber;
        }
        return "+91" + mobileNumber;
    }

}
