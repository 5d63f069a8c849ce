/*
 * Response model for one league. Gson maps the data object onto league, which stays null if the
 * key is missing. The status fields come from BaseResponse.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One league's details, read from data.
 */
public final class ResContestDetailModel extends BaseResponse implements Serializable {

    @SerializedName("data")
    private LeaguesModel league;

    public final LeaguesModel getLeague() {
        return this.league;
    }

    public final void setLeague(LeaguesModel league) {
        this.league = league;
    }
}
