/*
 * Response envelope for the list of leaderboard series, filled by Gson from the data key.
 * BaseResponse supplies the common fields.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResLeaderboardSeries extends BaseResponse {

    /**
     * Null when the data key is absent, and empty when the server sends no series.
     */
    @SerializedName("data")
    private ArrayList<LeaderboardSeries> seriesList;

    public final ArrayList<LeaderboardSeries> getSeriesList() {
        return this.seriesList;
    }

    public final void setSeriesList(ArrayList<LeaderboardSeries> seriesList) {
        this.seriesList = seriesList;
    }

}
