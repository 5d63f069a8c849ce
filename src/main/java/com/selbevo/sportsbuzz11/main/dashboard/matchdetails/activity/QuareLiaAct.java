/*
 * Opens the private-league flow. init reads the launch intent's extras and, depending on the
 * league passed in, hosts either InviteFriendsFragment or CreatePrivateContestFragment in
 * R.id.container of the act_private_league layout. The static Companion builds the extras Bundle,
 * putting the match under "14", the game category under "15" and the league under "18", so
 * createArguments and init must agree on those keys. After init runs, the league it read stays in
 * the public league field. Every ContestCallbacks method has an empty body, so the screen's
 * behavior comes from the fragment that init chooses.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.contest.callbacks.ContestCallbacks;
import app.contest.leagues.CreatePrivateContestFragment;
import app.contest.leagues.InviteFriendsFragment;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard;
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;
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

import java.io.Serializable;

public final class QuareLiaAct extends BaseActivity implements ContestCallbacks {
  /**
   * Holds the simple class name captured at construction; getScreenName returns it.
   */
  public final String className;
  /**
   * Null until init runs. It also stays null when the "18" extra is absent or is not a
   * LeaguesModel.
   */
  public LeaguesModel league;
  public static final Companion companion = new Companion();

  public QuareLiaAct() {
    String simpleName = QuareLiaAct.class.getSimpleName();
    this.className = simpleName;
  }


  @Override
  public int getLayoutResId() {
    return R.layout.act_private_league;
  }

  @Override
  public String getLogTag() {
    return null;
  }

  @Override
  public void init() {
    MatchModel matchModel;
    Intent intent = getIntent();
    // A null intent, or one without extras, leaves bundle null; every read below then falls back
    // to null instead of throwing.
    Bundle bundle = intent == null ? null : intent.getExtras();
    String str = null;
    if (bundle != null) {
      Serializable serializable = bundle.getSerializable("14");
      // The instanceof test rejects both a missing key (null) and a value of another type, so
      // matchModel ends up null in either case.
      if (serializable instanceof MatchModel) {
        matchModel = (MatchModel) serializable;
      } else {
        matchModel = null;
      }
    } else {
      matchModel = null;
    }
    if (bundle != null) {
      str = bundle.getString("15");
    }
    Serializable leagueExtra = null;
    if (bundle != null) {
      leagueExtra = bundle.getSerializable("18");
    }
    // The same guard as for the match applies here: a value of any other type counts as no league,
    // which sends init down the create-contest branch.
    this.league = leagueExtra instanceof LeaguesModel ? (LeaguesModel) leagueExtra : null;
    // i acts as a flag. It is 1 only when a league is present and isQuareLia returns true, and 0
    // otherwise. For example, createArguments(match, category, null) leaves league null, i stays
    // 0, and CreatePrivateContestFragment is loaded.
    int i = 0;
    // The null check runs first, so isQuareLia is never called on a missing league.
    if (this.league != null && this.league.isQuareLia()) {
      i = 1;
    }
    // A private league opens the invite screen with its code and share link.
    if (i != 0) {
      Bundle invAr = new Bundle();
      LeaguesModel leaguesModel = this.league;
      // league is non-null here because i becomes 1 only after the null check. The contest code
      // goes under "43" and the share link under "63".
      invAr.putString("43", leaguesModel.getContestCode());
      LeaguesModel leaguesModel2 = this.league;
      invAr.putString("63", leaguesModel2.getShareLink());
      // The invite screen is loaded with invAr as its bundle and false for all four boolean flags.
      loadFragment(new InviteFriendsFragment(), R.id.container, false, false, invAr, false, false);
    } else {
      // Passes null for the bundle, so nothing read from the intent extras is handed over in this
      // call.
      loadFragment(new CreatePrivateContestFragment(), R.id.container, false, false, null, false, false);
    }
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
    // Returns the simple name stored in the constructor.
    return this.className;
  }

  public static final class Companion {

    private Companion() {
    }

    // Builds the extras used to start this activity.
    public final Bundle createArguments(MatchModel matchModel, String gameCategory, LeaguesModel league) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("14", matchModel);
      bundle.putString("15", gameCategory);
      // The league goes in as a Serializable under "18", matching the getSerializable("18") call
      // in init. Passing a null league here leads init to the create-contest screen.
      bundle.putSerializable("18", league);
      return bundle;
    }
  }
}
