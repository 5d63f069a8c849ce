/*
 * Maps the leaderboard for Gson: "data" is a list of Data rows, each with rank, username and
 * winnings. There are no setters, so Gson alone fills the rows and the public API only reads them.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Leaderboard response: the period's users, ranked by what they won, in data.
 */
public final class ResLeaderShipBoard extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> data;

    public final ArrayList<Data> getData() {
        return this.data;
    }

    /** One ranked user. */
    public static final class Data implements Serializable {

        /**
         * These are primitive fields, so a missing nRank or nWinnings reads as 0 rather than null;
         * a rank of 0 can therefore mean the value was absent.
         */
        @SerializedName("nRank")
        private int rank;

        @SerializedName("sUsername")
        private String username;

        @SerializedName("nWinnings")
        private double winnings;

        public final int getRank() {
            return this.rank;
        }

        public final String getUsername() {
            return this.username;
        }

        public final double getWinnings() {
            return this.winnings;
        }
    }
}
