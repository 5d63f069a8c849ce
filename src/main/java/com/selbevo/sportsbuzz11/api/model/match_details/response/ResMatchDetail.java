/*
 * Response model listing the leagues of a match. Gson fills leagueList from the data array as
 * LeaguesModel entries. It leaves the field null when data is absent, so test it before iterating
 * or counting.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The leagues offered (or joined) in a match, read from data.
 */
public final class ResMatchDetail extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<LeaguesModel> leagueList;

    public final ArrayList<LeaguesModel> getLeagueList() {
        return this.leagueList;
    }

    public final void setLeagueList(ArrayList<LeaguesModel> leagueList) {
        this.leagueList = leagueList;
    }
}
