package com.selbevo.sportsbuzz11.api.model.profile.request;

import com.google.gson.annotations.SerializedName;
import com.selbevo.sportsbuzz11.api.model.profile.GenderEnum;

import java.io.Serializable;

/**
 * Request body of a profile edit: the fields of the edit profile screen, under the user's keys.
 */
public final class ReqEditProfile implements Serializable {

    @SerializedName("sName")
    public String name;

    @SerializedName("dDob")
    public String dob;

    @SerializedName("eGender")
    public GenderEnum gender;

    @SerializedName("iCountryId")
    public String countryId;

    @SerializedName("iStateId")
    public String stateId;

    @SerializedName("iCityId")
    public String cityId;

    @SerializedName("nPinCode")
    public String pin;

    @SerializedName("sAddress")
    public String address;
}
