package com.selbevo.sportsbuzz11.api.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gender of the user as the server codes it; an unknown code deserialises to null.
 */
public enum GenderEnum {
    @SerializedName("M")
    Male,
    @SerializedName("F")
    Female,
    @SerializedName("O")
    Other
}
