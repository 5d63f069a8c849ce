package com.selbevo.sportsbuzz11.api.model.match_details.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body to swap the team entered in a league for another of the user's teams.
 */
public final class ReqSwitchTeam implements Serializable {

    @SerializedName("iUserTeamId")
    private String userTeamId;

    public final String getUserTeamId() {
        return this.userTeamId;
    }

    public final void setUserTeamId(String userTeamId) {
        this.userTeamId = userTeamId;
    }
}
