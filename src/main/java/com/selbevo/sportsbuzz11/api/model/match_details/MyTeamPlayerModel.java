/*
 * Holds one match player as Gson parses it, plus picking state and a points breakdown kept on the
 * client. Captain and vice-captain are Integers read through isCaptain and isViceCaptain, which
 * treat only 1 as set and null as not set. copy() gives a team its own player objects, sharing
 * only the PlayerTeam and the attribute elements with the source.
 */
package com.selbevo.sportsbuzz11.api.model.match_details;

import com.selbevo.sportsbuzz11.main.PlayerRoles;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player of a match as picked in a fantasy team: role, team, credits, points, how often others
 * picked them, and the captain / vice-captain flags (1 when set).
 */
public final class MyTeamPlayerModel implements Serializable {

    @SerializedName("_id")
    private String playerId;

    @SerializedName("sName")
    private String playerName;

    @SerializedName("sImage")
    private String playerImg;

    @SerializedName("eRole")
    private PlayerRoles playerRole;

    @SerializedName("oTeam")
    private PlayerTeam team;

    /**
     * Holds nFantasyCredit; MyTeamModel.getCredits sums this field over a team's players and skips
     * nulls.
     */
    @SerializedName("nFantasyCredit")
    private Float playerPoints;

    @SerializedName("nSeasonPoints")
    private Float seasonPoints;

    @SerializedName("nScoredPoints")
    private Double scoredPoints;

    @SerializedName("bShow")
    private boolean show;

    /**
     * This is a primitive, like the captain and vice-captain counts below, so a missing key reads
     * as 0.
     */
    @SerializedName("nSetBy")
    private int playerTakenCount;

    @SerializedName("nCaptainBy")
    private int captainTakenCount;

    @SerializedName("nViceCaptainBy")
    private int viceCaptainTakenCount;

    /**
     * This is boxed, and isCaptain treats both null and any value other than 1 as not captain.
     */
    @SerializedName("nCaptain")
    private Integer captain;

    @SerializedName("nViceCaptain")
    private Integer viceCaptain;

    /**
     * This is client-side picking state. copy() carries it over, so a copied team starts with the
     * same picks.
     */
    private boolean isPlayerSelected;

    /** The rows of the player's points breakdown; none until the points arrive (the page lists them at once). */
    private ArrayList<PlayerAttribute> attributes = new ArrayList<>();

    public final String getPlayerId() {
        return this.playerId;
    }

    public final void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public final String getPlayerName() {
        return this.playerName;
    }

    public final void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public final String getPlayerImg() {
        return this.playerImg;
    }

    public final void setPlayerImg(String playerImg) {
        this.playerImg = playerImg;
    }

    public final PlayerRoles getPlayerRole() {
        return this.playerRole;
    }

    public final void setPlayerRole(PlayerRoles playerRole) {
        this.playerRole = playerRole;
    }

    public final PlayerTeam getTeam() {
        return this.team;
    }

    public final void setTeam(PlayerTeam team) {
        this.team = team;
    }

    public final Float getPlayerPoints() {
        return this.playerPoints;
    }

    public final void setPlayerPoints(Float playerPoints) {
        this.playerPoints = playerPoints;
    }

    public final Float getSeasonPoints() {
        return this.seasonPoints;
    }

    public final void setSeasonPoints(Float seasonPoints) {
        this.seasonPoints = seasonPoints;
    }

    public final Double getScoredPoints() {
        return this.scoredPoints;
    }

    public final void setScoredPoints(Double scoredPoints) {
        this.scoredPoints = scoredPoints;
    }

    public final boolean getShow() {
        return this.show;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    public final int getPlayerTakenCount() {
        return this.playerTakenCount;
    }

    public final void setPlayerTakenCount(int playerTakenCount) {
        this.playerTakenCount = playerTakenCount;
    }

    public final int getCaptainTakenCount() {
        return this.captainTakenCount;
    }

    public final void setCaptainTakenCount(int captainTakenCount) {
        this.captainTakenCount = captainTakenCount;
    }

    public final int getViceCaptainTakenCount() {
        return this.viceCaptainTakenCount;
    }

    public final void setViceCaptainTakenCount(int viceCaptainTakenCount) {
        this.viceCaptainTakenCount = viceCaptainTakenCount;
    }

    public final Integer getCaptain() {
        return this.captain;
    }

    public final void setCaptain(Integer captain) {
        this.captain = captain;
    }

    public final Integer getViceCaptain() {
        return this.viceCaptain;
    }

    public final void setViceCaptain(Integer viceCaptain) {
        this.viceCaptain = viceCaptain;
    }

    public final boolean isPlayerSelected() {
        return this.isPlayerSelected;
    }

    public final void setPlayerSelected(boolean isPlayerSelected) {
        this.isPlayerSelected = isPlayerSelected;
    }

    /**
     * This returns the live list, not a copy, so rows added through it change this player.
     */
    public final ArrayList<PlayerAttribute> getAttributes() {
        return this.attributes;
    }

    public final void setAttributes(ArrayList<PlayerAttribute> attributes) {
        this.attributes = attributes;
    }

    // Points as first scored, kept when the breakdown screen recomputes scoredPoints.
    private double originalScore;

    public final void setOriginalScore(double originalScore) {
        this.originalScore = originalScore;
    }

    /**
     * A separate copy of this player (a copied team gets its own players, so picking in the copy
     * leaves the original team as it was). The attribute list is copied too.
     */
    public final MyTeamPlayerModel copy() {
        // Each field is assigned one by one, so a field added to the class must also be added here
        // or the copy loses its value.
        MyTeamPlayerModel copy = new MyTeamPlayerModel();
        copy.playerId = playerId;
        copy.playerName = playerName;
        copy.playerImg = playerImg;
        copy.playerRole = playerRole;
        // The PlayerTeam object is shared, not copied, so a change to it shows in both the
        // original and the copy.
        copy.team = team;
        copy.playerPoints = playerPoints;
        copy.seasonPoints = seasonPoints;
        copy.scoredPoints = scoredPoints;
        copy.show = show;
        copy.playerTakenCount = playerTakenCount;
        copy.captainTakenCount = captainTakenCount;
        copy.viceCaptainTakenCount = viceCaptainTakenCount;
        copy.captain = captain;
        copy.viceCaptain = viceCaptain;
        copy.isPlayerSelected = isPlayerSelected;
        // This is a new list holding the same PlayerAttribute objects. Adding or removing rows in
        // the copy leaves the original's list alone, but editing a row changes both, and a null
        // list stays null.
        copy.attributes = attributes != null ? new ArrayList<>(attributes) : null;
        // Carried over with scoredPoints, so the copy keeps the first score alongside the current
        // one.
        copy.originalScore = originalScore;
        return copy;
    }

    public final boolean isCaptain() {
        // captain == 1 unboxes only after the null check, so a null never throws, and values such
        // as 0 or 2 mean not captain.
        return captain != null && captain == 1;
    }

    public final boolean isViceCaptain() {
        // This follows the same rule as isCaptain: only 1 counts.
        return viceCaptain != null && viceCaptain == 1;
    }
}
