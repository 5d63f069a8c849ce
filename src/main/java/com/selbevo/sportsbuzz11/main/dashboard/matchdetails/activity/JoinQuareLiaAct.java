/*
 * Hosts JoinQuareLiaFrag in the container view of the act_join_league layout. A static Companion
 * packs a match, a game category, a match key and a feature code into a Bundle for starting this
 * activity. init does the only work beyond returning values: it loads the fragment without first
 * reading any extras, and it passes null for the bundle argument. getScreenName reports the simple
 * class name captured when the activity is constructed.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.contest.callbacks.ContestCallbacks;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.fragments.JoinQuareLiaFrag;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard;
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam;
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResContestDetailModel;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreateTeam;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinedMatchPlayers;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResMatchDetail;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerInfo;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerScore;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerStats;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResSeasonPoints;
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResTeamPlayers;

import com.google.gson.JsonObject;

/**
 * Activity on the act_join_league layout that receives ContestCallbacks results; its callback
 * methods take no action and init hosts JoinQuareLiaFrag.
 */
public final class JoinQuareLiaAct extends BaseActivity implements ContestCallbacks {
  /**
   * Set once in the constructor to the simple class name "JoinQuareLiaAct", and handed back by
   * getScreenName, so renaming the class changes the reported screen name.
   */
  public final String className;
  /**
   * The single shared instance; Companion's private constructor makes this field the only way to
   * reach createArguments.
   */
  public static final Companion companion = new Companion();

  public JoinQuareLiaAct() {
    String simpleName = JoinQuareLiaAct.class.getSimpleName();
    this.className = simpleName;
  }


  @Override
  public int getLayoutResId() {
    return R.layout.act_join_league;
  }

  @Override
  public String getLogTag() {
    return null;
  }

  @Override
  public void init() {
    // Places JoinQuareLiaFrag in R.id.container, passing null for the bundle and false for all
    // four boolean flags; unlike QuareLiaAct.init, no intent extras are read before the fragment
    // is loaded.
    loadFragment(new JoinQuareLiaFrag(), R.id.container, false, false, null, false, false);
  }

  @Override
  public void onApiError(BaseResponse editTeamResponse) {
  }

  @Override
  public void onContestDetail(ResContestDetailModel resMatchDetail) {
  }

  @Override
  public void onFailure(BaseResponse switchTeamResponse) {
  }

  @Override
  public void onJoinedLeagues(ResJoinedLeague resJoinedLeague) {
  }

  @Override
  public void onJoinedMatchPlayersList(ResJoinedMatchPlayers response) {
  }

  @Override
  public void onJoinedPlayers(ResJoinedMatchPlayers response) {
  }

  @Override
  public void onLeaderboard(ResLeaderboard response) {
  }

  @Override
  public void onLeaderboardLoaded(ResLeaderboard response) {
  }

  @Override
  public void onLeagueJoined(ResJoinLeague resJoinLeague) {
  }

  @Override
  public void onMatchDetail(ResMatchDetail resMatchDetail) {
  }

  @Override
  public void onMatchDetailUpdated(ResMatchDetail resMatchDetail) {
  }

  @Override
  public void onMatchLoaded(MatchModel matchModel) {
  }

  @Override
  public void onMyTeam(ResMyTeam team) {
  }

  @Override
  public void onPlayerInfo(ResPlayerInfo playerInfoResponse) {
  }

  @Override
  public void onPlayerScore(ResPlayerScore resScore) {
  }

  @Override
  public void onPlayerStats(ResPlayerStats playerStatsResponse) {
  }

  @Override
  public void onRawError(JsonObject pointSystem) {
  }

  @Override
  public void onRawResult(JsonObject response) {
  }

  @Override
  public void onSeasonPoints(ResSeasonPoints response) {
  }

  @Override
  public void onSingleJoinedLeague(ResSingleJoinedLeague resSingleJoinedLeague) {
  }

  @Override
  public void onStatusMessage(String errorMessage, int code, int extra) {
  }

  @Override
  public void onTeamCreated(ResCreateTeam resCreateTeam) {
  }

  @Override
  public void onTeamPlayers(ResTeamPlayers response) {
  }

  @Override
  public String getScreenName() {
    // Returns the value fixed in the constructor rather than computing the name on each call.
    return this.className;
  }

  public static final class Companion {

    /**
     * Private so that the static companion field stays the only instance.
     */
    private Companion() {
    }

    // Builds the extras used to start this activity.
    public final Bundle createArguments(MatchModel matchModel, String gameCategory, String matchKey, String featureCode) {
      // Keys "14" and "15" are the same ones QuareLiaAct reads in init for the match and game
      // category, so a key changed here must be changed wherever these extras are read.
      Bundle bundle = new Bundle();
      bundle.putSerializable("14", matchModel);
      bundle.putString("15", gameCategory);
      // The match key goes under "54" and the feature code under "55"; whatever reads these extras
      // has to use the same key strings.
      bundle.putString("54", matchKey);
      bundle.putString("55", featureCode);
      return bundle;
    }
  }
}
