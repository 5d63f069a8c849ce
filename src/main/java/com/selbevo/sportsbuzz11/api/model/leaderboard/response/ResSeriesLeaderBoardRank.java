/*
 * Wraps the list of LeaderboardRank rows from the data key. It extends no base response class and
 * only implements Serializable.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResSeriesLeaderBoardRank implements Serializable {

    @SerializedName("data")
    private ArrayList<LeaderboardRank> rankList;

    public final ArrayList<LeaderboardRank> getRankList() {
        return this.rankList;
    }

    public final void setRankList(ArrayList<LeaderboardRank> rankList) {
        this.rankList = rankList;
    }
}
