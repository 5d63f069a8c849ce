/*
 * Wraps PlayerScoreData under data. The rows are reached through
 * getPlayerScoreData().getPointBreakup(), and either step may be null when the server omits a key.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player's match points breakdown, read from data.
 */
public final class ResPlayerScore extends BaseResponse implements Serializable {

    @SerializedName("data")
    private PlayerScoreData playerScoreData;

    public final PlayerScoreData getPlayerScoreData() {
        return this.playerScoreData;
    }

    public final void setPlayerScoreData(PlayerScoreData playerScoreData) {
        this.playerScoreData = playerScoreData;
    }
}
