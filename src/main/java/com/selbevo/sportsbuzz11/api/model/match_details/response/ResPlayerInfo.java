/*
 * Response for one player. The data object is parsed into the same MyTeamPlayerModel the team
 * builder holds, so helpers such as playerShortName and isCaptain apply to it directly.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One player's details and pick rates, from data.
 */
public final class ResPlayerInfo extends BaseResponse implements Serializable {

    @SerializedName("data")
    private MyTeamPlayerModel data;

    public final MyTeamPlayerModel getData() {
        return this.data;
    }

    public final void setData(MyTeamPlayerModel data) {
        this.data = data;
    }
}
