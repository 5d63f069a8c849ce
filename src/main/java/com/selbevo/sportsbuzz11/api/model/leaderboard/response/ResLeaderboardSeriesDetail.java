/*
 * Response envelope for one series' leaderboard categories. Gson fills each LeaderboardCategory
 * from the data array.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResLeaderboardSeriesDetail extends BaseResponse {

    /**
     * Null when data is absent. Each entry carries its own prize breakup list.
     */
    @SerializedName("data")
    private ArrayList<LeaderboardCategory> categoryList;

    public final ArrayList<LeaderboardCategory> getCategoryList() {
        return this.categoryList;
    }

    public final void setCategoryList(ArrayList<LeaderboardCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
