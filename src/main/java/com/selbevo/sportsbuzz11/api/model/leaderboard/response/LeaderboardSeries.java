/*
 * A series offered on the leaderboard, identified by _id and shown by name. ResLeaderboardSeries
 * returns a list of these.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaderboardSeries implements Serializable {

    /**
     * This id is what the app would pass to look up the series' categories.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("sName")
    private String seriesName;

    public final String getId() {
        return this.id;
    }

    public final String getSeriesName() {
        return this.seriesName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
