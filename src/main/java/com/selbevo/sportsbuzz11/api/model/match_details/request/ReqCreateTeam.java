/*
 * Builds the body of the create-or-edit team call in one pass inside the constructor. It walks the
 * team builder's role groups and keeps only the selected players. Gson then writes each field
 * under the JSON key shown.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.request;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body to create or edit a team: the match, the team name, the ids of the selected players
 * of every role, and the captain and vice-captain among them.
 */
public final class ReqCreateTeam implements Serializable {

    @SerializedName("iMatchId")
    private final String matchId;

    @SerializedName("sName")
    private final String teamName;

    @SerializedName("aPlayers")
    private final ArrayList<String> players = new ArrayList<>();

    @SerializedName("iCaptainId")
    private String captainId;

    @SerializedName("iViceCaptainId")
    private String viceCaptainId;

    public ReqCreateTeam(String matchId, String teamName, ArrayList<PlayerRoleModel> playerRoles) {
        this.matchId = matchId;
        this.teamName = teamName;
        // Ids follow role order first, then the order of players inside each role. A role whose
        // player list is null is skipped instead of failing.
        for (PlayerRoleModel role : playerRoles) {
            if (role.getPlayers() == null) {
                continue;
            }
            for (MyTeamPlayerModel player : role.getPlayers()) {
                // Unselected players are dropped first, so a captain or vice-captain flag left on
                // a deselected player is never sent.
                if (!player.isPlayerSelected()) {
                    continue;
                }
                players.add(player.getPlayerId());
                // When more than one selected player carries a flag, the last one reached wins.
                // When none does, the id stays null and Gson by default leaves the key out.
                if (player.isCaptain()) {
                    captainId = player.getPlayerId();
                }
                if (player.isViceCaptain()) {
                    viceCaptainId = player.getPlayerId();
                }
            }
        }
    }
}
