/*
 * Response to creating a private league. Gson parses the data object into the same LeaguesModel
 * used for league lists, so it can be shown with the same code. It is null when data is absent.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The private league just created, from data.
 */
public final class ResCreatePrivateContest extends BaseResponse implements Serializable {

    @SerializedName("data")
    private LeaguesModel data;

    public final LeaguesModel getData() {
        return this.data;
    }

    public final void setData(LeaguesModel data) {
        this.data = data;
    }
}
