/*
 * Response for a player's season, nested two levels deep. data holds an object whose aMatch array
 * becomes the list of PlayerMatchModel entries, one for each match played.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerMatchModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's season: the matches played with the points scored in each.
 */
public final class ResSeasonPoints extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ResData data;

    public final ResData getData() {
        return this.data;
    }

    public final void setData(ResData data) {
        this.data = data;
    }

    /**
     * Wrapper needed because the match array sits under its own aMatch key inside data. Both this
     * object and its list may be null when a key is missing.
     */
    public static final class ResData implements Serializable {

        @SerializedName("aMatch")
        private ArrayList<PlayerMatchModel> matches;

        public final ArrayList<PlayerMatchModel> getMatches() {
            return this.matches;
        }

        public final void setMatches(ArrayList<PlayerMatchModel> matches) {
            this.matches = matches;
        }
    }
}
