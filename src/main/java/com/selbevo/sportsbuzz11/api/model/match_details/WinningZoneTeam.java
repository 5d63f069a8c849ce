package com.selbevo.sportsbuzz11.api.model.match_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the user's teams in a league's winning zone, and whether it has won.
 */
public final class WinningZoneTeam implements Serializable {

    @SerializedName("iUserTeamId")
    private String teamId;

    @SerializedName("bWon")
    private boolean isWon;

    public final String getTeamId() {
        return this.teamId;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final boolean isWon() {
        return this.isWon;
    }

    public final void setWon(boolean isWon) {
        this.isWon = isWon;
    }
}
