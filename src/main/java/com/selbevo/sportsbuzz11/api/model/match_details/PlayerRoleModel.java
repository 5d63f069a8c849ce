package com.selbevo.sportsbuzz11.api.model.match_details;

import com.selbevo.sportsbuzz11.main.PlayerRoles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player role of the team builder (e.g. wicket-keepers): how many of it a team needs, and the
 * match's players of that role with their selection state.
 */
public final class PlayerRoleModel implements Serializable {

    @SerializedName("sName")
    private PlayerRoles roleName;

    @SerializedName("nMin")
    private Integer minPlayer;

    @SerializedName("nMax")
    private Integer maxPlayer;

    private ArrayList<MyTeamPlayerModel> players;

    public final PlayerRoles getRoleName() {
        return this.roleName;
    }

    public final void setRoleName(PlayerRoles roleName) {
        this.roleName = roleName;
    }

    public final Integer getMinPlayer() {
        return this.minPlayer;
    }

    public final Integer getMaxPlayer() {
        return this.maxPlayer;
    }

    public final ArrayList<MyTeamPlayerModel> getPlayers() {
        return this.players;
    }

    public final void setPlayers(ArrayList<MyTeamPlayerModel> players) {
        this.players = players;
    }

    public final int getTotalSelectedPlayerCount() {
        int count = 0;
        if (players != null) {
            for (MyTeamPlayerModel player : players) {
                if (player.isPlayerSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Credits used by the selected players of this role.
     */
    public final float getTotalSelectedCredit() {
        float credit = 0f;
        if (players != null) {
            for (MyTeamPlayerModel player : players) {
                if (player.isPlayerSelected() && player.getPlayerPoints() != null) {
                    credit += player.getPlayerPoints();
                }
            }
        }
        return credit;
    }

    /**
     * Selected players of this role who play for the team with the given key.
     */
    public final int getTeamSelectedCount(String teamKey) {
        int count = 0;
        if (players != null) {
            for (MyTeamPlayerModel player : players) {
                if (player.isPlayerSelected() && player.getTeam() != null && teamKey.equals(player.getTeam().getSKey())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True while fewer players than the role's minimum are selected, so the team cannot go on yet.
     */
    public final boolean isMinimumSelected() {
        return getTotalSelectedPlayerCount() < (minPlayer != null ? minPlayer : 0);
    }

    public final String getPlayerRoleFullName(Context context) {
        return MyTeamPlayerModelKt.roleFullName(roleName);
    }
}
