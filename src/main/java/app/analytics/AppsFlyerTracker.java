package app.analytics;

/**
 * AppsFlyer analytics abstraction.
 */
public interface AppsFlyerTracker {

    void trackRegistration(String userId);

    void trackLogin(String userId);

    void trackPromoUsed(String promoCode, String usedFor);

    void trackInvite(String referralCode);

    /**
     * The amount travels as a string and is forwarded unchanged as "nAmount".
     */
    void trackDeposit(String amount);

    void trackKycUpdate(String docType);

    void trackShare();

    void trackProfileComplete();

    /**
     * After a deposit: the user's total balance (as the profile gives it) under the user's id.
     */
    void trackPostLoginAppsFlyerEvents(String totalBalance, String userId);
}
