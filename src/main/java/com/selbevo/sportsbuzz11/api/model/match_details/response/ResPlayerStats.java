/*
 * Carries the inputs of the team builder: the flat aPlayers list and the aRoles list, whose
 * entries give each role's nMin and nMax. PlayerRoleModel's counts read only its own players list
 * and return zero when it is null. The players must therefore sit in the matching roles before
 * isMinimumSelected or the credit totals mean anything.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All players of a match and the team rules per role (how many of each to pick).
 */
public final class ResPlayerStats extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        @SerializedName("aPlayers")
        private ArrayList<MyTeamPlayerModel> players;

        /**
         * A role entry sent without nMin or nMax leaves that bound null. isMinimumSelected treats
         * a null minimum as zero, so such a role never blocks the team.
         */
        @SerializedName("aRoles")
        private ArrayList<PlayerRoleModel> playerRoleList;

        public final ArrayList<MyTeamPlayerModel> getPlayers() {
            return this.players;
        }

        public final void setPlayers(ArrayList<MyTeamPlayerModel> players) {
            this.players = players;
        }

        public final ArrayList<PlayerRoleModel> getPlayerRoleList() {
            return this.playerRoleList;
        }

        public final void setPlayerRoleList(ArrayList<PlayerRoleModel> playerRoleList) {
            this.playerRoleList = playerRoleList;
        }
    }
}
