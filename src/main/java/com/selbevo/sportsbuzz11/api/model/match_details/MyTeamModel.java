/*
 * Holds a team as Gson parses it, and derives the leaderboard and result texts from those fields.
 * The display helpers turn nullable numbers into text without a trailing ".0", and getCredits adds
 * up the credits of playerList. The isWon checks feed isWonMultiplePrize and getWonTooltipText.
 * Identity rests on teamId alone through equals and hashCode, so lists and sets of teams treat two
 * parsed copies of one entry as the same team.
 */
package com.selbevo.sportsbuzz11.api.model.match_details;

import com.selbevo.sportsbuzz11.api.model.match_details.response.ExtraWin;

import android.content.Context;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's fantasy team in a match, also used for a leaderboard entry: its players, points, rank
 * and any prize won.
 */
public final class MyTeamModel implements Serializable {

    /**
     * This is the only field equals and hashCode look at, and a null teamId makes the team equal
     * only to itself.
     */
    @SerializedName("_id")
    private String teamId;

    @SerializedName("iUserTeamId")
    private String userTeamId;

    @SerializedName("sTeamName")
    private String teamName;

    @SerializedName("sUserName")
    private String username;

    @SerializedName("sProPic")
    private String profilePic;

    @SerializedName("nRank")
    private Integer rank;

    @SerializedName("nTotalPoints")
    private Double totalPoints;

    @SerializedName("nWinnings")
    private Double winAmount;

    @SerializedName("nBonusWin")
    private Double winBonus;

    @SerializedName("aExtraWin")
    private List<ExtraWin> winGadgetList;

    @SerializedName("bMyTeam")
    private boolean isMyTeam;

    /**
     * The list starts empty, so a team parsed without aPlayers still gives getCredits a list to
     * loop over.
     */
    @SerializedName("aPlayers")
    private ArrayList<MyTeamPlayerModel> playerList = new ArrayList<>();

    public final String getTeamId() {
        return this.teamId;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final String getUserTeamId() {
        return this.userTeamId;
    }

    public final void setUserTeamId(String userTeamId) {
        this.userTeamId = userTeamId;
    }

    public final String getTeamName() {
        return this.teamName;
    }

    public final void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final Double getTotalPoints() {
        return this.totalPoints;
    }

    public final void setTotalPoints(Double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public final Double getWinAmount() {
        return this.winAmount;
    }

    public final void setWinAmount(Double winAmount) {
        this.winAmount = winAmount;
    }

    public final Double getWinBonus() {
        return this.winBonus;
    }

    public final void setWinBonus(Double winBonus) {
        this.winBonus = winBonus;
    }

    public final List<ExtraWin> getWinGadgetList() {
        return this.winGadgetList;
    }

    public final void setWinGadgetList(List<ExtraWin> winGadgetList) {
        this.winGadgetList = winGadgetList;
    }

    public final boolean isMyTeam() {
        return this.isMyTeam;
    }

    public final void setMyTeam(boolean isMyTeam) {
        this.isMyTeam = isMyTeam;
    }

    public final ArrayList<MyTeamPlayerModel> getPlayerList() {
        return this.playerList;
    }

    public final void setPlayerList(ArrayList<MyTeamPlayerModel> playerList) {
        this.playerList = playerList;
    }

    /**
     * "username (T1)" on leaderboards; just the team name when no username is known.
     */
    public final String getTeamDisplayName() {
        // Empty and null usernames both fall back to the team name, which may itself be null.
        if (username == null || username.isEmpty()) {
            return teamName;
        }
        // For example, username "u1" with team "T2" gives "u1 (T2)", and with no team name it
        // gives just "u1".
        return teamName == null ? username : username + " (" + teamName + ")";
    }

    /**
     * The team's points as text without a trailing ".0", e.g. 42.0 gives "42" and 42.5 gives "42.5".
     */
    public final String getTeamPoints() {
        // Null points count as 0, so the text is "0" rather than an unboxing failure.
        double points = totalPoints != null ? totalPoints : 0.0;
        // rint equals the value only for whole numbers, and those are printed through long to drop
        // the ".0".
        return points == Math.rint(points) ? String.valueOf((long) points) : String.valueOf(points);
    }

    /**
     * Credits the team's players cost together, as text without a trailing ".0" (e.g. 98.5).
     */
    public final String getCredits() {
        double credits = 0.0;
        // A player with no credit value adds nothing instead of failing on unboxing. For example,
        // 9.5 + 8 + 7.5 gives 25.0, which prints as "25".
        for (MyTeamPlayerModel player : playerList) {
            if (player.getPlayerPoints() != null) {
                credits += player.getPlayerPoints();
            }
        }
        return credits == Math.rint(credits) ? String.valueOf((long) credits) : String.valueOf(credits);
    }

    /**
     * Null or zero winnings count as not won.
     */
    public final boolean isWonAmount() {
        return winAmount != null && winAmount > 0.0;
    }

    public final boolean isWonBonus() {
        return winBonus != null && winBonus > 0.0;
    }

    public final boolean isWonGadgets() {
        return winGadgetList != null && !winGadgetList.isEmpty();
    }

    /**
     * Exactly one gadget; two or more is isWonMultipleGadgets, and none matches neither check.
     */
    public final boolean isWonSingleGadget() {
        return winGadgetList != null && winGadgetList.size() == 1;
    }

    public final boolean isWonMultipleGadgets() {
        return winGadgetList != null && winGadgetList.size() > 1;
    }

    public final boolean isWon() {
        return isWonAmount() || isWonBonus() || isWonGadgets();
    }

    /**
     * True when more than one kind of prize was won (amount, bonus, gadgets).
     */
    public final boolean isWonMultiplePrize() {
        // Each kind counts once however many gadgets there are: amount plus bonus gives 2 and
        // true, while three gadgets alone give 1 and false.
        int kinds = (isWonAmount() ? 1 : 0) + (isWonBonus() ? 1 : 0) + (isWonGadgets() ? 1 : 0);
        return kinds > 1;
    }

    /**
     * Every prize won, one per line: the amount, the bonus and each gadget.
     */
    public final String getWonTooltipText(Context context) {
        StringBuilder text = new StringBuilder();
        if (isWonAmount()) {
            // String.valueOf on the Double keeps its decimal form, so 100.0 is passed to the
            // string resource as "100.0".
            text.append(context.getString(com.selbevo.sportsbuzz11.R.string.rs_amount, String.valueOf(winAmount)));
        }
        if (isWonBonus()) {
            // A newline is written only before an entry that follows another, so there is no
            // leading or trailing blank line, and nothing won gives an empty string.
            if (text.length() > 0) text.append('\n');
            text.append(context.getString(com.selbevo.sportsbuzz11.R.string.rs_amount, String.valueOf(winBonus)));
        }
        // Gadgets are listed whenever the list is present, one line each from getGadgetInfo, and
        // an empty list adds nothing.
        if (winGadgetList != null) {
            for (ExtraWin gadget : winGadgetList) {
                if (text.length() > 0) text.append('\n');
                text.append(gadget.getGadgetInfo());
            }
        }
        return text.toString();
    }

    /**
     * One entry (its _id), whichever answer it came in: the leaderboard drops the own teams it pins
     * on top from the pages it loads after them, and dedupes pages by entry.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof MyTeamModel && teamId != null && teamId.equals(((MyTeamModel) other).teamId));
    }

    @Override
    public int hashCode() {
        // This matches equals: equal ids give equal hashes, and null ids share 0 but are equal
        // only by identity.
        return teamId == null ? 0 : teamId.hashCode();
    }
}
