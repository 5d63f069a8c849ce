package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Ids of the players the user has picked in any team of the match.
 */
public final class ResJoinedMatchPlayers extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<String> playerIds;

    public final ArrayList<String> getPlayerIds() {
        return this.playerIds;
    }

    public final void setPlayerIds(ArrayList<String> playerIds) {
        this.playerIds = playerIds;
    }
}
