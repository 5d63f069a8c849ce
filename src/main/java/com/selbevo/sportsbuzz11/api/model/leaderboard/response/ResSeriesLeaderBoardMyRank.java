/*
 * Wraps the viewer's own LeaderboardRank from the data key. Unlike the other responses, it does
 * not extend BaseResponse, so it has no shared response fields.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResSeriesLeaderBoardMyRank implements Serializable {

    @SerializedName("data")
    private LeaderboardRank myRank;

    public final LeaderboardRank getMyRank() {
        return this.myRank;
    }

    public final void setMyRank(LeaderboardRank leaderboardRank) {
        this.myRank = leaderboardRank;
    }
}
