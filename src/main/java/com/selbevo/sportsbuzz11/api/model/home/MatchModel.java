/*
 * Holds one match as Gson maps it from JSON, with its teams, status, toss, prize and display
 * fields, and derives display facts from them. The start date is formatted to text by
 * MatchDetailModule, and isMatchUpcoming and isPastMatch parse that text back to milliseconds to
 * compare it with the clock. The toss checks compare the nested Team ids with the toss winner id.
 * The win checks combine the amount, bonus and gadget list, and getMegaPriceText turns the mega
 * price into crore or lakh text. Setters let callers fill or change any field after parsing.
 */
package com.selbevo.sportsbuzz11.api.model.home;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.home.response.TossActionType;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ExtraWin;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MatchModel extends BaseResponse implements Serializable {

    @SerializedName("bDisabled")
    private boolean isDisabled;
    @SerializedName("sLeagueText")
    private String leagueText;
    @SerializedName("nJoinedLeague")
    private int contestCount;
    @SerializedName("iMatchId")
    private String matchId;
    @SerializedName("_id")
    private String id;
    @SerializedName("dStartDate")
    private Date closeDateTime;
    @SerializedName("oHomeTeam")
    private Team teamA;
    @SerializedName("oAwayTeam")
    private Team teamB;
    @SerializedName("eFormat")
    private String matchFormat;
    @SerializedName("nTeams")
    private int teamsCount;
    /**
     * The defaults given here apply when the JSON omits the key, but the boxed type can still hold
     * null, so callers of the Boolean getters must allow for it.
     */
    @SerializedName("isMegaContest")
    private Boolean isMegacontest = false;
    @SerializedName("nPrice")
    private Double megaPrice;
    @SerializedName("bLineupsOut")
    private boolean lineupsOut;
    @SerializedName("bMatchOnTop")
    private boolean topMatch;
    @SerializedName("bWinningZone")
    private Boolean winningZone = false;
    @SerializedName("sWinning")
    private String winning;
    @SerializedName("sSponsoredText")
    private String sponsorText;
    @SerializedName("sKey")
    private String matchKey;
    @SerializedName("sInfo")
    private String matchInfo;
    @SerializedName("sSeasonKey")
    private String seasonKey;
    @SerializedName("sStreamUrl")
    private String streamUrl;
    @SerializedName("sName")
    private String shortName;
    @SerializedName("sSeasonName")
    private String seasonName;
    /**
     * Starts as Upcoming, so a match whose JSON has no eStatus reads as upcoming.
     */
    @SerializedName("eStatus")
    private MatchStatus matchStatus = MatchStatus.Upcoming;
    @SerializedName("bScorecardShow")
    private boolean showScorecard;
    @SerializedName("eTossWinnerAction")
    private TossActionType tossActionType;
    @SerializedName("iTossWinnerId")
    private String tossWonTeamKey;
    @SerializedName("sFantasyPost")
    private String postID;

    /**
     * Defaults to zero, and isWonAmount also reads a null here as zero, so only a positive amount
     * counts as a win.
     */
    @SerializedName("nWinnings")
    private Double winAmount = 0.0;

    @SerializedName("nBonusWin")
    private Double winBonus = 0.0;

    /**
     * A null or empty list means no gadget prize; the gadget checks below count its entries.
     */
    @SerializedName("aExtraWin")
    private List<ExtraWin> winGadgetList;

    @SerializedName("is_gradient_flag")
    private Boolean isGradientFlag = false;

    public final Date getCloseDateTime() {
        return this.closeDateTime;
    }

    public final int getContestCount() {
        return this.contestCount;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLeagueText() {
        return this.leagueText;
    }

    public final boolean getLineupsOut() {
        return this.lineupsOut;
    }

    public final String getMatchFormat() {
        return this.matchFormat;
    }

    /**
     * Falls back from iMatchId to _id and then to an empty string, so the result is never null;
     * for example, matchId null and id "abc" gives "abc".
     */
    public final String getMatchId() {
        String matchId = this.matchId;
        return matchId != null ? matchId : this.id != null ? this.id : "";
    }

    public final String getMatchInfo() {
        return this.matchInfo;
    }

    public final String getMatchKey() {
        return this.matchKey;
    }

    /**
     * Returns null when no start date is set; otherwise it formats the date with a month-name,
     * 12-hour pattern. The two time checks parse this text back with the same pattern string, so
     * the three patterns must stay identical.
     */
    public final String getMatchStartTime() {
        Date date = this.closeDateTime;
        if (date == null) {
            return null;
        }
        return MatchDetailModule.Companion.formatDate(date, "MMMM dd, yyyy hh:mm:ss a", null, false);
    }

    public final MatchStatus getMatchStatus() {
        return this.matchStatus;
    }

    public final Double getMegaPrice() {
        return this.megaPrice;
    }

    public final String getPostID() {
        return this.postID;
    }

    public final String getSeasonKey() {
        return this.seasonKey;
    }

    public final String getSeasonName() {
        return this.seasonName;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final boolean getShowScorecard() {
        return this.showScorecard;
    }

    public final String getSponsorText() {
        return this.sponsorText;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    public final Team getTeamA() {
        return this.teamA;
    }

    public final Team getTeamB() {
        return this.teamB;
    }

    public final int getTeamsCount() {
        return this.teamsCount;
    }

    public final boolean getTopMatch() {
        return this.topMatch;
    }

    public final TossActionType getTossActionType() {
        return this.tossActionType;
    }

    public final String getTossWonTeamKey() {
        return this.tossWonTeamKey;
    }

    public final Double getWinAmount() {
        return this.winAmount;
    }

    public final Double getWinBonus() {
        return this.winBonus;
    }

    public final List<ExtraWin> getWinGadgetList() {
        return this.winGadgetList;
    }

    public final String getWinning() {
        return this.winning;
    }

    public final Boolean getWinningZone() {
        return this.winningZone;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final Boolean isGradientFlag() {
        return this.isGradientFlag;
    }

    /**
     * A missing start date counts as upcoming. Otherwise the formatted start time is parsed back
     * to epoch milliseconds, and the match is upcoming while that lies strictly after now; the
     * seconds-precision format drops any milliseconds of the original date.
     */
    public final boolean isMatchUpcoming() {
        return getMatchStartTime() == null ||
                (MatchDetailModule.Companion.parseDateToMillis(getMatchStartTime(),
                        "MMMM dd, yyyy hh:mm:ss a") - System.currentTimeMillis()) > 0;
    }

    public final Boolean isMegacontest() {
        return this.isMegacontest;
    }

    /**
     * A missing start date also counts as past, so with no date both isMatchUpcoming and
     * isPastMatch return true. A start time exactly equal to now makes both return false.
     */
    public final boolean isPastMatch() {
        String matchStartTime = getMatchStartTime();
        return matchStartTime == null || MatchDetailModule.Companion.parseDateToMillis(matchStartTime,
                "MMMM dd, yyyy hh:mm:ss a") < System.currentTimeMillis();
    }

    /**
     * The toss winner id must be present and must equal teamA's teamId, not its teamKey; the null
     * check first keeps a null team id from matching a null winner id under the null-safe
     * Intrinsics.areEqual.
     */
    public final boolean isTeamAWonToss() {
        if (this.tossWonTeamKey != null) {
            Team team = this.teamA;
            if (Intrinsics.areEqual(team != null ? team.getTeamId() : null, this.tossWonTeamKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isTeamAWonToss against teamB, so it follows the same null rules and compares teamId.
     */
    public final boolean isTeamBWonToss() {
        if (this.tossWonTeamKey != null) {
            Team team = this.teamB;
            if (Intrinsics.areEqual(team != null ? team.getTeamId() : null, this.tossWonTeamKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any of the three prize kinds is present, checked in the order amount, bonus,
     * gadgets and stopping at the first hit.
     */
    public final boolean isWon() {
        return isWonAmount() || isWonBonus() || isWonGadgets();
    }

    /**
     * A null amount is read as 0.0, and only a strictly positive value counts, so zero or a
     * negative amount is not a win.
     */
    public final boolean isWonAmount() {
        Double winAmount = this.winAmount;
        return (winAmount != null ? winAmount.doubleValue() : 0.0) > 0.0;
    }

    public final boolean isWonBonus() {
        Double winBonus = this.winBonus;
        return (winBonus != null ? winBonus.doubleValue() : 0.0) > 0.0;
    }

    /**
     * True for a list with one or more entries; a null and an empty list both mean no gadget
     * prize.
     */
    public final boolean isWonGadgets() {
        List<ExtraWin> list = this.winGadgetList;
        return !(list == null || list.isEmpty());
    }

    /**
     * A null list counts as size zero, so this needs at least two entries; together with
     * isWonSingleGadget it splits the gadget case by count.
     */
    public final boolean isWonMultipleGadgets() {
        List<ExtraWin> list = this.winGadgetList;
        return (list != null ? list.size() : 0) > 1;
    }

    public final boolean isWonMultiplePrize() {
        // Counts the kinds of prize won: amount, bonus and gadgets
        byte prizeCount = (byte) (isWonAmount() ? 1 : 0);
        if (isWonBonus()) {
            prizeCount = (byte) (prizeCount + 1);
        }
        if (isWonGadgets()) {
            prizeCount = (byte) (prizeCount + 1);
        }
        // Two or more kinds make multiple prizes. For example, amount 50 and bonus 10 with no
        // gadgets gives a count of 2 and true, while several gadgets alone give 1 and false.
        return prizeCount > 1;
    }

    /**
     * True only for exactly one entry; a null list counts as size zero.
     */
    public final boolean isWonSingleGadget() {
        List<ExtraWin> list = this.winGadgetList;
        return (list != null ? list.size() : 0) == 1;
    }

    /**
     * getMatchStartTime, isMatchUpcoming and isPastMatch all derive from this date, so changing it
     * changes what all three report.
     */
    public final void setCloseDateTime(Date date) {
        this.closeDateTime = date;
    }

    public final void setContestCount(int contestCount) {
        this.contestCount = contestCount;
    }

    public final void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public final void setGradientFlag(Boolean isGradientFlag) {
        this.isGradientFlag = isGradientFlag;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLeagueText(String leagueText) {
        this.leagueText = leagueText;
    }

    public final void setLineupsOut(boolean lineupsOut) {
        this.lineupsOut = lineupsOut;
    }

    public final void setMatchFormat(String matchFormat) {
        this.matchFormat = matchFormat;
    }

    /**
     * Passing null here makes getMatchId fall back to id, or to an empty string.
     */
    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final void setMatchInfo(String matchInfo) {
        this.matchInfo = matchInfo;
    }

    public final void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    public final void setMatchStatus(MatchStatus matchStatus) {
        this.matchStatus = matchStatus;
    }

    public final void setMegaPrice(Double megaPrice) {
        this.megaPrice = megaPrice;
    }

    public final void setMegacontest(Boolean isMegacontest) {
        this.isMegacontest = isMegacontest;
    }

    public final void setPostID(String postID) {
        this.postID = postID;
    }

    public final void setSeasonKey(String seasonKey) {
        this.seasonKey = seasonKey;
    }

    public final void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final void setShowScorecard(boolean showScorecard) {
        this.showScorecard = showScorecard;
    }

    public final void setSponsorText(String sponsorText) {
        this.sponsorText = sponsorText;
    }

    public final void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public final void setTeamA(Team team) {
        this.teamA = team;
    }

    public final void setTeamB(Team team) {
        this.teamB = team;
    }

    public final void setTeamsCount(int teamsCount) {
        this.teamsCount = teamsCount;
    }

    public final void setTopMatch(boolean topMatch) {
        this.topMatch = topMatch;
    }

    public final void setTossActionType(TossActionType tossActionType) {
        this.tossActionType = tossActionType;
    }

    /**
     * Passing null makes both isTeamAWonToss and isTeamBWonToss return false.
     */
    public final void setTossWonTeamKey(String tossWonTeamKey) {
        this.tossWonTeamKey = tossWonTeamKey;
    }

    /**
     * isWonAmount treats a null passed here as zero.
     */
    public final void setWinAmount(Double winAmount) {
        this.winAmount = winAmount;
    }

    public final void setWinBonus(Double winBonus) {
        this.winBonus = winBonus;
    }

    /**
     * isWonGadgets, isWonSingleGadget and isWonMultipleGadgets count this list's entries, and
     * isWon and isWonMultiplePrize use the result.
     */
    public final void setWinGadgetList(List<ExtraWin> list) {
        this.winGadgetList = list;
    }

    public final void setWinning(String winning) {
        this.winning = winning;
    }

    public final void setWinningZone(Boolean winningZone) {
        this.winningZone = winningZone;
    }

    /**
     * A non-static inner class, so Java ties each instance to an enclosing MatchModel. Its teamId
     * is the value the toss checks compare with the winner id.
     */
    public final class Team implements Serializable {

        @SerializedName("iTeamId")
        private String teamId;
        @SerializedName("sShortName")
        private String teamShortName;
        @SerializedName("sName")
        private String teamName;
        @SerializedName("sKey")
        private String teamKey;
        @SerializedName("sImage")
        private String teamImage;
        /**
         * Kept as a String, so any score text from the JSON is passed on as it arrives.
         */
        @SerializedName("nScore")
        private String teamScore;

        public final String getTeamId() {
            return this.teamId;
        }

        public final String getTeamImage() {
            return this.teamImage;
        }

        public final String getTeamKey() {
            return this.teamKey;
        }

        public final String getTeamName() {
            return this.teamName;
        }

        public final String getTeamScore() {
            return this.teamScore;
        }

        public final String getTeamShortName() {
            return this.teamShortName;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public final void setTeamImage(String teamImage) {
            this.teamImage = teamImage;
        }

        public final void setTeamKey(String teamKey) {
            this.teamKey = teamKey;
        }

        public final void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public final void setTeamScore(String teamScore) {
            this.teamScore = teamScore;
        }

        public final void setTeamShortName(String teamShortName) {
            this.teamShortName = teamShortName;
        }
    }

    // Mega price as whole crores or lakhs, else as the plain whole amount
    public final String getMegaPriceText() {
        // Divides by 10,000,000, one crore, first. Intrinsics.checkNotNull throws when megaPrice
        // is null, so a price must be set before this is called.
        Double valueOf = this.megaPrice != null ? Double.valueOf(this.megaPrice.doubleValue() / 10000000) : null;
        Intrinsics.checkNotNull(valueOf);
        // Each branch truncates toward zero with an int cast. For example, 25,000,000 gives "2
        // Crore", 750,000 gives "7 Lakh" because it is under one crore, and 45,000 gives "45000".
        return valueOf.doubleValue() >= 1.0 ? (int) (this.megaPrice.doubleValue() / 10000000) + " Crore" : this.megaPrice.doubleValue() / 100000 >= 1.0 ? (int) (this.megaPrice.doubleValue() / 100000) + " Lakh" : String.valueOf((int) this.megaPrice.doubleValue());
    }
}
