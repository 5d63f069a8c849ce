/*
 * Sends attribution events to the AppsFlyer SDK for registration, login, sharing, profile
 * completion, KYC updates, deposits, invites, promo use and balance updates. Each track method
 * builds an insertion-ordered map of string parameters, or passes none, and routes it through
 * logEvent, which always hands the SDK a map along with the stored Context. The login,
 * registration and balance methods also set the customer user id on the SDK singleton.
 */
package app.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppsFlyerTrackerImpl implements AppsFlyerTracker {

    public final Context context;

    public AppsFlyerTrackerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void trackShare() {
        logEvent("af_share", null);
    }

    @Override
    public void trackRegistration(String userId) {
        logEvent("af_complete_registration", null);
        // The customer user id is set after the event call here and in trackLogin, whereas
        // trackPostLoginAppsFlyerEvents sets it before its event.
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    @Override
    public void trackProfileComplete() {
        logEvent("custom_Profile_complete", null);
    }

    @Override
    public void trackKycUpdate(String docType) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("sDocType", docType);
        logEvent("custom_kyc_update", values);
    }

    @Override
    public void trackDeposit(String amount) {
        // The amount is forwarded as the caller's string unchanged, with no numeric parsing.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("nAmount", amount);
        logEvent("custom_purchase_deposit", values);
    }

    @Override
    public void trackInvite(String referralCode) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("sCode", referralCode);
        logEvent("af_invite", values);
    }

    @Override
    public void trackPromoUsed(String promoCode, String usedFor) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("sCode", promoCode);
        values.put("sFrom", usedFor);
        logEvent("custom_promo_used", values);
    }

    @Override
    public void trackLogin(String userId) {
        logEvent("af_login", null);
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    @Override
    public void trackPostLoginAppsFlyerEvents(String totalBalance, String userId) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("nAmount", totalBalance);
        logEvent("custom_balance_update", values);
    }

    /**
     * A null map is replaced with a new empty HashMap so the SDK always receives a map. The raw
     * Map cast lets the wildcard-typed values be passed where the SDK expects a plain map type.
     */
    public final void logEvent(String eventName, Map<String, ? extends Object> values) {
        if (values != null) {
            AppsFlyerLib.getInstance().logEvent(context, eventName, (Map) values);
        } else {
            AppsFlyerLib.getInstance().logEvent(context, eventName, new HashMap<>());
        }
    }
}
