/*
 * Response model for the user's teams in a match. Gson reads the JSON data array into teamList and
 * leaves the field null when that key is absent. Its other fields come from BaseResponse.
 */
package com.selbevo.sportsbuzz11.api.model.match_details;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's teams in a match, from data.
 */
public final class ResMyTeam extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<MyTeamModel> teamList;

    public final ArrayList<MyTeamModel> getTeamList() {
        return this.teamList;
    }

    public final void setTeamList(ArrayList<MyTeamModel> teamList) {
        this.teamList = teamList;
    }
}
