/*
 * Models the join-league answer in two nested levels. data holds the sKey outcome and the oLeague
 * detail. The detail carries the new entry count, a money amount kept as text and a list of error
 * messages. Callers read getData() first, then branch on getSKey() before trusting the detail
 * fields.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.enums.JoinLeagueResponseType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of joining a league. sKey tells a failure apart (low balance, stale league, other); on
 * success leagueDetails carries the league's new entry count.
 */
public final class ResJoinLeague extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        /**
         * Gson reads the sKey text into a JoinLeagueResponseType constant. A value matching no
         * constant becomes null, so any switch on it needs a null branch.
         */
        @SerializedName("sKey")
        private JoinLeagueResponseType sKey;

        @SerializedName("oLeague")
        private JoinLeagueDetail leagueDetails;

        public final JoinLeagueResponseType getSKey() {
            return this.sKey;
        }

        public final void setSKey(JoinLeagueResponseType sKey) {
            this.sKey = sKey;
        }

        public final JoinLeagueDetail getLeagueDetails() {
            return this.leagueDetails;
        }

        public final void setLeagueDetails(JoinLeagueDetail leagueDetails) {
            this.leagueDetails = leagueDetails;
        }
    }

    public static final class JoinLeagueDetail implements Serializable {

        /**
         * Boxed Integer, so this is null whenever nJoined is not sent. Callers must check before
         * unboxing.
         */
        @SerializedName("nJoined")
        private Integer totalEntries;

        /**
         * Held as a String, not a number, so any arithmetic or comparison on it must parse it
         * first.
         */
        @SerializedName("nAmount")
        private String amountNeeded;

        /**
         * Null rather than empty when aErrors is absent, so check before iterating.
         */
        @SerializedName("aErrors")
        private ArrayList<String> errorMessages;

        public final Integer getTotalEntries() {
            return this.totalEntries;
        }

        public final void setTotalEntries(Integer totalEntries) {
            this.totalEntries = totalEntries;
        }

        public final String getAmountNeeded() {
            return this.amountNeeded;
        }

        public final void setAmountNeeded(String amountNeeded) {
            this.amountNeeded = amountNeeded;
        }

        public final ArrayList<String> getErrorMessages() {
            return this.errorMessages;
        }

        public final void setErrorMessages(ArrayList<String> errorMessages) {
            this.errorMessages = errorMessages;
        }
    }
}
