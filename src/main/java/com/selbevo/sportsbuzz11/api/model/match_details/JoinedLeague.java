/*
 * Holds one joined league as Gson parses it: the match league id, how many of the user's teams are
 * in it and their ids. LeaguesModel.isAllowJoin compares joinCount with the league's team limit to
 * decide whether another team may enter.
 */
package com.selbevo.sportsbuzz11.api.model.match_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A league the user has joined, with the ids of the teams entered in it.
 */
public final class JoinedLeague implements Serializable {

    @SerializedName("iMatchLeagueId")
    private String leagueID;

    /**
     * This is a primitive, so a missing nJoinCount reads as 0.
     */
    @SerializedName("nJoinCount")
    private int joinCount;

    @SerializedName("aUserTeams")
    private ArrayList<String> joinTeamIDs;

    public final String getLeagueID() {
        return this.leagueID;
    }

    public final void setLeagueID(String leagueID) {
        this.leagueID = leagueID;
    }

    public final int getJoinCount() {
        return this.joinCount;
    }

    public final void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public final ArrayList<String> getJoinTeamIDs() {
        return this.joinTeamIDs;
    }

    public final void setJoinTeamIDs(ArrayList<String> joinTeamIDs) {
        this.joinTeamIDs = joinTeamIDs;
    }
}
