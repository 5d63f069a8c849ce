/*
 * Response for the players of one fantasy team, nested under data and then aPlayers. Despite the
 * field name, each entry is a full MyTeamPlayerModel, so the list can go straight to
 * getPlayerRoleList for a per-role preview.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The players of one fantasy team.
 */
public final class ResTeamPlayers extends BaseResponse implements Serializable {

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
         * If aPlayers is absent this field stays null. getPlayerRoleList, given an empty list,
         * returns no roles at all.
         */
        @SerializedName("aPlayers")
        private ArrayList<MyTeamPlayerModel> playerIdList;

        public final ArrayList<MyTeamPlayerModel> getPlayerIdList() {
            return this.playerIdList;
        }

        public final void setPlayerIdList(ArrayList<MyTeamPlayerModel> playerIdList) {
            this.playerIdList = playerIdList;
        }
    }
}
