/*
 * Describes one contest as Gson parses it, and derives what the contest list needs from those raw
 * fields. Remaining places, fullness and the shown prize pool all start from maxEntry and the
 * nullable totalEntries, with null entries counted as 0. isAllowJoin builds on isLeagueFull and
 * takes a JoinedLeague for the user's own entries. updateLeagueDetails writes a join response's
 * entry count back into the same object, so later calls to the derived methods see the new count.
 * Boxed fields stay null when their key is absent, while primitive ones fall back to 0 or false.
 */
package com.selbevo.sportsbuzz11.api.model.match_details;

import com.selbevo.sportsbuzz11.api.model.enums.CashbackType;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A league (contest) of a match: entry fee, size, prize split, flags and the user's standing in
 * it. Private leagues carry a share code and link.
 */
public final class LeaguesModel implements Serializable {

    @SerializedName("_id")
    private String matchLeagueId;

    @SerializedName("sName")
    private String contestName;

    @SerializedName("bPrivateLeague")
    private boolean isQuareLia;

    @SerializedName("sShareCode")
    private String contestCode;

    @SerializedName("sShareLink")
    private String shareLink;

    @SerializedName("sFilterCategory")
    private String filterCategory;

    @SerializedName("oLeagueCategory")
    private LeagueCategory leagueCategory;

    @SerializedName("nPosition")
    private Integer position;

    /**
     * This is a primitive, so a missing nMax is 0. getRemainingEntries then returns zero or less,
     * which makes a limited league full, and getTotalPayoutAmount skips scaling so it never
     * divides by zero.
     */
    @SerializedName("nMax")
    private int maxEntry;

    /**
     * This is boxed and may be null, and every derived method here reads null as 0 entries.
     * updateLeagueDetails replaces it after a join.
     */
    @SerializedName("nJoined")
    private Integer totalEntries;

    @SerializedName("nPrice")
    private Double price;

    @SerializedName("nBonusUtil")
    private Double bonusUtil;

    @SerializedName("bConfirmLeague")
    private boolean isConfirmLeague;

    /**
     * isAllowJoin checks this only for a league the user has already joined.
     */
    @SerializedName("bMultipleEntry")
    private boolean isMultipleEntry;

    /**
     * An unlimited league is never full, and its pool is never scaled down by entries.
     */
    @SerializedName("bUnlimitedJoin")
    private boolean isUnlimitedJoin;

    /**
     * Mapped from bPoolPrize. When true, getTotalPayoutAmount scales the pool by the share of
     * places filled once the match is past Upcoming.
     */
    @SerializedName("bPoolPrize")
    private boolean isPercentageLeague;

    /**
     * isAllowJoin treats null as a limit of one team.
     */
    @SerializedName("nTeamJoinLimit")
    private Integer teamJoinLimit;

    @SerializedName("nLoyaltyPoint")
    private Integer loyaltyPoints;

    /**
     * Kept as the server's text; getWinnerPercentageInNumber parses it for numeric use.
     */
    @SerializedName("nWinnersPercentage")
    private String winnerPercentage;

    @SerializedName("nWinnersCount")
    private Integer totalWinnersCount;

    /**
     * This is the full pool; getTotalPayoutAmount works out the amount actually shown.
     */
    @SerializedName("nTotalPayout")
    private Double totalPayout;

    /**
     * The prize list by rank range, one LeaguePrice for each range.
     */
    @SerializedName("aLeaguePrize")
    private ArrayList<LeaguePrice> resLeaguePrize;

    @SerializedName("aWinningZoneTeams")
    private List<WinningZoneTeam> winningZoneTeams;

    @SerializedName("bCashbackEnabled")
    private boolean isCashbackEnabled;

    @SerializedName("eCashbackType")
    private CashbackType cashbackType;

    @SerializedName("nCashbackAmount")
    private Double cashbackAmount;

    @SerializedName("nMinCashbackTeam")
    private Integer minCashbackTeam;

    @SerializedName("sFairPlay")
    private String sFairPlay;

    public final String getMatchLeagueId() {
        return this.matchLeagueId;
    }

    public final void setMatchLeagueId(String matchLeagueId) {
        this.matchLeagueId = matchLeagueId;
    }

    public final String getContestName() {
        return this.contestName;
    }

    public final void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public final boolean isQuareLia() {
        return this.isQuareLia;
    }

    public final void setQuareLia(boolean isQuareLia) {
        this.isQuareLia = isQuareLia;
    }

    public final String getContestCode() {
        return this.contestCode;
    }

    public final void setContestCode(String contestCode) {
        this.contestCode = contestCode;
    }

    public final String getShareLink() {
        return this.shareLink;
    }

    public final void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public final String getFilterCategory() {
        return this.filterCategory;
    }

    public final void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    /** Null for a contest outside the categories (a private one). */
    @androidx.annotation.Nullable
    public final LeagueCategory getLeagueCategory() {
        return this.leagueCategory;
    }

    public final void setLeagueCategory(LeagueCategory leagueCategory) {
        this.leagueCategory = leagueCategory;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final int getMaxEntry() {
        return this.maxEntry;
    }

    public final void setMaxEntry(int maxEntry) {
        this.maxEntry = maxEntry;
    }

    public final Integer getTotalEntries() {
        return this.totalEntries;
    }

    public final void setTotalEntries(Integer totalEntries) {
        this.totalEntries = totalEntries;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final Double getBonusUtil() {
        return this.bonusUtil;
    }

    public final void setBonusUtil(Double bonusUtil) {
        this.bonusUtil = bonusUtil;
    }

    public final boolean isConfirmLeague() {
        return this.isConfirmLeague;
    }

    public final void setConfirmLeague(boolean isConfirmLeague) {
        this.isConfirmLeague = isConfirmLeague;
    }

    public final boolean isMultipleEntry() {
        return this.isMultipleEntry;
    }

    public final void setMultipleEntry(boolean isMultipleEntry) {
        this.isMultipleEntry = isMultipleEntry;
    }

    public final boolean isUnlimitedJoin() {
        return this.isUnlimitedJoin;
    }

    public final void setUnlimitedJoin(boolean isUnlimitedJoin) {
        this.isUnlimitedJoin = isUnlimitedJoin;
    }

    public final boolean isPercentageLeague() {
        return this.isPercentageLeague;
    }

    public final void setPercentageLeague(boolean isPercentageLeague) {
        this.isPercentageLeague = isPercentageLeague;
    }

    public final Integer getTeamJoinLimit() {
        return this.teamJoinLimit;
    }

    public final void setTeamJoinLimit(Integer teamJoinLimit) {
        this.teamJoinLimit = teamJoinLimit;
    }

    public final Integer getLoyaltyPoints() {
        return this.loyaltyPoints;
    }

    public final void setLoyaltyPoints(Integer loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public final String getWinnerPercentage() {
        return this.winnerPercentage;
    }

    public final void setWinnerPercentage(String winnerPercentage) {
        this.winnerPercentage = winnerPercentage;
    }

    public final Integer getTotalWinnersCount() {
        return this.totalWinnersCount;
    }

    public final void setTotalWinnersCount(Integer totalWinnersCount) {
        this.totalWinnersCount = totalWinnersCount;
    }

    public final Double getTotalPayout() {
        return this.totalPayout;
    }

    public final void setTotalPayout(Double totalPayout) {
        this.totalPayout = totalPayout;
    }

    public final ArrayList<LeaguePrice> getResLeaguePrize() {
        return this.resLeaguePrize;
    }

    public final void setResLeaguePrize(ArrayList<LeaguePrice> resLeaguePrize) {
        this.resLeaguePrize = resLeaguePrize;
    }

    public final List<WinningZoneTeam> getWinningZoneTeams() {
        return this.winningZoneTeams;
    }

    public final void setWinningZoneTeams(List<WinningZoneTeam> winningZoneTeams) {
        this.winningZoneTeams = winningZoneTeams;
    }

    public final boolean isCashbackEnabled() {
        return this.isCashbackEnabled;
    }

    public final void setCashbackEnabled(boolean isCashbackEnabled) {
        this.isCashbackEnabled = isCashbackEnabled;
    }

    public final CashbackType getCashbackType() {
        return this.cashbackType;
    }

    public final void setCashbackType(CashbackType cashbackType) {
        this.cashbackType = cashbackType;
    }

    public final Double getCashbackAmount() {
        return this.cashbackAmount;
    }

    public final void setCashbackAmount(Double cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public final Integer getMinCashbackTeam() {
        return this.minCashbackTeam;
    }

    public final void setMinCashbackTeam(Integer minCashbackTeam) {
        this.minCashbackTeam = minCashbackTeam;
    }

    public final String getSFairPlay() {
        return this.sFairPlay;
    }

    public final void setSFairPlay(String sFairPlay) {
        this.sFairPlay = sFairPlay;
    }

    /**
     * Places still open: the league size minus the entries so far (no entries counts as 0).
     */
    public final int getRemainingEntries() {
        // For example, maxEntry 100 with 40 joined gives 60, and maxEntry 100 with totalEntries
        // null gives 100. An overfilled league yields a negative number rather than 0.
        return maxEntry - (totalEntries != null ? totalEntries : 0);
    }

    /**
     * Full when every place is taken; an unlimited league is never full.
     */
    public final boolean isLeagueFull() {
        // The test is <= 0 so that an overfilled league, with its negative remainder, also counts
        // as full. With maxEntry 0, a limited league is full at once.
        return !isUnlimitedJoin && getRemainingEntries() <= 0;
    }

    /**
     * The winners percentage as a number for sorting; null when absent or not a number.
     */
    public final Double getWinnerPercentageInNumber() {
        if (winnerPercentage == null) {
            return null;
        }
        try {
            // The text is trimmed first, so " 45.5 " gives 45.5. Text such as "50%" throws
            // NumberFormatException and maps to null, so callers that sort must handle null.
            return Double.valueOf(winnerPercentage.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final boolean hasLoyaltyPoints() {
        // Null and zero both mean no points, and the null check comes first so a null is never
        // unboxed.
        return loyaltyPoints != null && loyaltyPoints > 0;
    }

    /**
     * Whether the user can still enter a team: the league must have room, and a league already
     * joined accepts more teams only when it allows multiple entries up to its team limit.
     */
    public final boolean isAllowJoin(JoinedLeague joinedLeague) {
        // Fullness comes first: a full league refuses even a user who has not joined it.
        if (isLeagueFull()) {
            return false;
        }
        // The user has no earlier entry and the league has room, so the first team may join.
        if (joinedLeague == null) {
            return true;
        }
        // For example, teamJoinLimit 3 with a joinCount of 2 in a multiple-entry league allows one
        // more team, while a joinCount of 3 or a single-entry league refuses. When no limit is
        // sent the cap is one team, so a joined user with a count of 1 is refused.
        int limit = teamJoinLimit != null ? teamJoinLimit : 1;
        return isMultipleEntry && joinedLeague.getJoinCount() < limit;
    }

    /**
     * The prize pool shown for the match status. Before the match starts this is the full pool; once
     * it has started, a pool-prize league pays out only the share filled by the entries, e.g. a
     * 1000 pool with 40 of 100 places taken pays 400. Null when the server sent no pool.
     */
    public final Double getTotalPayoutAmount(MatchStatus matchStatus) {
        // Each guard returns the raw pool: no pool (null), a match still Upcoming, a fixed-prize
        // league, an unlimited league with no size to divide by, or a size of 0 that would divide
        // by zero. The null check also comes before any unboxing below.
        if (totalPayout == null || matchStatus == MatchStatus.Upcoming || !isPercentageLeague || isUnlimitedJoin || maxEntry <= 0) {
            return totalPayout;
        }
        int joined = totalEntries != null ? totalEntries : 0;
        // min caps an overfilled league at the full pool, so 120 joined of 100 still pays 1000 of
        // a 1000 pool. The Double multiply runs before the int divide, so the result keeps its
        // fraction: 1000 * 33 / 100 gives 330.0.
        return totalPayout * Math.min(joined, maxEntry) / maxEntry;
    }

    /**
     * Applies the entry count from a join response, so the row updates before the next reload.
     */
    public final void updateLeagueDetails(ResJoinLeague.JoinLeagueDetail leagueDetails) {
        // A missing detail or count leaves the current entries untouched rather than clearing them
        // to null.
        if (leagueDetails != null && leagueDetails.getTotalEntries() != null) {
            this.totalEntries = leagueDetails.getTotalEntries();
        }
    }

    /**
     * The category a listed contest is grouped under, as Gson parses oLeagueCategory; its image,
     * remark, position and title come straight from the server.
     */
    public static final class LeagueCategory implements Serializable {

        @SerializedName("sImage")
        private String sImage;

        @SerializedName("sRemark")
        private String sRemark;

        @SerializedName("nPosition")
        private Integer nPosition;

        /** The category's title, shown as the section header of the contest list. */
        @SerializedName("sTitle")
        private String sTitle;

        public final String getSImage() {
            return this.sImage;
        }

        public final void setSImage(String sImage) {
            this.sImage = sImage;
        }

        public final String getSRemark() {
            return this.sRemark;
        }

        public final void setSRemark(String sRemark) {
            this.sRemark = sRemark;
        }

        public final Integer getNPosition() {
            return this.nPosition;
        }

        public final void setNPosition(Integer nPosition) {
            this.nPosition = nPosition;
        }

        public final String getSTitle() {
            return this.sTitle;
        }

        public final void setSTitle(String sTitle) {
            this.sTitle = sTitle;
        }
    }
}
