/*
 * Holds the signed-in user as Gson reads it: identity and contact fields, address location ids,
 * verification and first-time flags, counters, wallet amounts, loyalty points and referral
 * details. Two derived methods read the plain fields: getDisplayName picks a name to show, and
 * isProfileFilled says whether the editable profile is complete. ReqEditProfile uses the same JSON
 * keys for those editable fields, so an edit goes back under matching names. User.kt turns the
 * whole object into a JSON string and back, using a new Gson each time.
 */
package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's profile and wallet balances. Balances arrive as numbers and are kept as
 * text.
 */
public final class User implements Serializable {

    @SerializedName("_id")
    private String id;

    @SerializedName("sName")
    private String name;

    @SerializedName("sUsername")
    private String username;

    @SerializedName("sEmail")
    private String email;

    @SerializedName("sMobNum")
    private String phone;

    /**
     * Read as GenderEnum through its M, F and O names; any other code, or a missing key, leaves it
     * null, which isProfileFilled counts as unfilled.
     */
    @SerializedName("eGender")
    private GenderEnum gender;

    /**
     * Date of birth kept as the server's text; nothing here parses it or checks its format.
     */
    @SerializedName("dDob")
    private String dob;

    /**
     * Country, state and city are ids kept as strings, not names; isProfileFilled needs each one
     * to be non-blank.
     */
    @SerializedName("iCountryId")
    private String countryId;

    @SerializedName("iStateId")
    private String stateId;

    @SerializedName("iCityId")
    private String cityId;

    /**
     * A String, so a pin sent as a JSON number is kept as the text of its digits.
     */
    @SerializedName("nPinCode")
    private String pin;

    @SerializedName("sAddress")
    private String address;

    /**
     * Primitive booleans: any flag the server omits reads as false.
     */
    @SerializedName("bIsEmailVerified")
    private boolean emailVerify;

    @SerializedName("bIsMobVerified")
    private boolean phoneVerify;

    @SerializedName("bIsDepositFirstTime")
    private boolean isDepositFirstTime;

    @SerializedName("bIsJoinLeagueFirstTime")
    private boolean isJoinLeagueFirstTime;

    /**
     * Primitive int stays 0 when absent, while totalMatch below is boxed and stays null.
     */
    @SerializedName("nTotalJoinLeague")
    private int totalJoinLeague;

    @SerializedName("nTotalMatch")
    private Integer totalMatch;

    /**
     * Wallet amounts are strings: a JSON number such as 150.5 is kept as the text "150.5", so
     * callers parse before doing arithmetic and must handle null.
     */
    @SerializedName("nCurrentTotalBalance")
    private String nCurrentTotalBalance;

    @SerializedName("nCurrentDepositBalance")
    private String nCurrentDepositBalance;

    @SerializedName("nCurrentWinningBalance")
    private String nCurrentWinningBalance;

    @SerializedName("nCurrentBonus")
    private String nCurrentBonus;

    @SerializedName("nTotalWinningAmount")
    private String nTotalWinningAmount;

    /**
     * Boxed, so null when nLoyaltyPoints is absent; unboxing it then throws NullPointerException.
     */
    @SerializedName("nLoyaltyPoints")
    private Integer nLoyaltyPoints;

    @SerializedName("sProPic")
    private String profilePic;

    @SerializedName("sReferCode")
    private String referCode;

    @SerializedName("sReferLink")
    private String referLink;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final GenderEnum getGender() {
        return this.gender;
    }

    public final void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    public final String getDob() {
        return this.dob;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final String getStateId() {
        return this.stateId;
    }

    public final void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final String getPin() {
        return this.pin;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final boolean getEmailVerify() {
        return this.emailVerify;
    }

    public final void setEmailVerify(boolean emailVerify) {
        this.emailVerify = emailVerify;
    }

    public final boolean getPhoneVerify() {
        return this.phoneVerify;
    }

    public final void setPhoneVerify(boolean phoneVerify) {
        this.phoneVerify = phoneVerify;
    }

    public final boolean isDepositFirstTime() {
        return this.isDepositFirstTime;
    }

    public final void setDepositFirstTime(boolean isDepositFirstTime) {
        this.isDepositFirstTime = isDepositFirstTime;
    }

    public final boolean isJoinLeagueFirstTime() {
        return this.isJoinLeagueFirstTime;
    }

    public final void setJoinLeagueFirstTime(boolean isJoinLeagueFirstTime) {
        this.isJoinLeagueFirstTime = isJoinLeagueFirstTime;
    }

    public final int getTotalJoinLeague() {
        return this.totalJoinLeague;
    }

    public final void setTotalJoinLeague(int totalJoinLeague) {
        this.totalJoinLeague = totalJoinLeague;
    }

    public final Integer getTotalMatch() {
        return this.totalMatch;
    }

    public final void setTotalMatch(Integer totalMatch) {
        this.totalMatch = totalMatch;
    }

    public final String getNCurrentTotalBalance() {
        return this.nCurrentTotalBalance;
    }

    public final void setNCurrentTotalBalance(String nCurrentTotalBalance) {
        this.nCurrentTotalBalance = nCurrentTotalBalance;
    }

    public final String getNCurrentDepositBalance() {
        return this.nCurrentDepositBalance;
    }

    public final void setNCurrentDepositBalance(String nCurrentDepositBalance) {
        this.nCurrentDepositBalance = nCurrentDepositBalance;
    }

    public final String getNCurrentWinningBalance() {
        return this.nCurrentWinningBalance;
    }

    public final void setNCurrentWinningBalance(String nCurrentWinningBalance) {
        this.nCurrentWinningBalance = nCurrentWinningBalance;
    }

    public final String getNCurrentBonus() {
        return this.nCurrentBonus;
    }

    public final void setNCurrentBonus(String nCurrentBonus) {
        this.nCurrentBonus = nCurrentBonus;
    }

    public final String getNTotalWinningAmount() {
        return this.nTotalWinningAmount;
    }

    public final void setNTotalWinningAmount(String nTotalWinningAmount) {
        this.nTotalWinningAmount = nTotalWinningAmount;
    }

    public final Integer getNLoyaltyPoints() {
        return this.nLoyaltyPoints;
    }

    public final void setNLoyaltyPoints(Integer nLoyaltyPoints) {
        this.nLoyaltyPoints = nLoyaltyPoints;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final String getReferCode() {
        return this.referCode;
    }

    public final void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    public final String getReferLink() {
        return this.referLink;
    }

    public final void setReferLink(String referLink) {
        this.referLink = referLink;
    }

    /**
     * The full name, or the username when no name is set.
     */
    public final String getDisplayName() {
        // A name made only of whitespace counts as unset, e.g. name "  " with username "abc" gives
        // "abc"; the username is returned as it is, null included.
        return name == null || name.trim().isEmpty() ? username : name;
    }

    /**
     * True once every editable profile field is set: name, date of birth, gender, country, state,
     * city, pin code and address.
     */
    public final boolean isProfileFilled() {
        // Only the seven String fields go in the array; gender is an enum and is checked after the
        // loop.
        String[] required = {name, dob, countryId, stateId, cityId, pin, address};
        for (String value : required) {
            // Trimming first makes blank text such as "  " fail like null does, and the first
            // unset field returns false at once.
            if (value == null || value.trim().isEmpty()) {
                return false;
            }
        }
        // Reached only when all seven strings are set, so gender alone decides, e.g. every text
        // field filled but an unknown gender code gives false.
        return gender != null;
    }
}
