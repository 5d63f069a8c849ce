/*
 * One row of a series leaderboard: the user, their numeric rank and their score. It also has a
 * local flag that marks the viewer's own row. ResSeriesLeaderBoardRank holds a list of these rows,
 * and ResSeriesLeaderBoardMyRank holds a single one.
 */
package com.selbevo.sportsbuzz11.api.model.leaderboard.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LeaderboardRank implements Serializable {

    @SerializedName("oUser")
    private User user;

    @SerializedName("nUserRank")
    private Integer userRank;

    /**
     * The score is kept as a string, unlike the Integer rank, so sorting by it would be by text.
     */
    @SerializedName("nUserScore")
    private String userScore;

    /**
     * Has no SerializedName, so Gson maps it only from a key named isMyRank. Otherwise it stays
     * false until setMyRank is called.
     */
    private boolean isMyRank;

    public final User getUser() {
        return this.user;
    }

    public final Integer getUserRank() {
        return this.userRank;
    }

    public final String getUserScore() {
        return this.userScore;
    }

    public final boolean isMyRank() {
        return this.isMyRank;
    }

    public final void setMyRank(boolean isMyRank) {
        this.isMyRank = isMyRank;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setUserRank(Integer userRank) {
        this.userRank = userRank;
    }

    public final void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
