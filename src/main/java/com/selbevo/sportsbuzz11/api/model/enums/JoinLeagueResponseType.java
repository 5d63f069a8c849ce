package com.selbevo.sportsbuzz11.api.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Outcomes of a join request, which Gson decodes from upper-case codes such as
 * INSUFFICIENT_BALANCE; an unknown code decodes to null.
 */
public enum JoinLeagueResponseType {
    @SerializedName("SUCCESS")
    Success,
    @SerializedName("REFRESH_LEAGUE")
    RefreshLeague,
    @SerializedName("INSUFFICIENT_BALANCE")
    InsufficientBalance,
    @SerializedName("OTHER")
    Other
}
