/*
 * A closed set of UI states for a match screen. Five states take no arguments and are exposed as
 * shared INSTANCE objects. The other three carry the game category and match id, and one of them
 * also carries league and join details. Every subclass passes null to the base constructor, which
 * ignores its marker. The argument-free classes keep public constructors, so an identity check
 * against INSTANCE matches only that shared object.
 */
package app.ui.form;

import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague;

public abstract class MatchState {
  public MatchState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
  }

  public static final class Idle extends MatchState {
    public static final Idle INSTANCE = new Idle();

    public Idle() {
      super(null);
    }
  }

  public static final class Loading extends MatchState {
    public static final Loading INSTANCE = new Loading();

    public Loading() {
      super(null);
    }
  }

  public static final class Empty extends MatchState {
    public static final Empty INSTANCE = new Empty();

    public Empty() {
      super(null);
    }
  }

  public static final class Success extends MatchState {
    public static final Success INSTANCE = new Success();

    public Success() {
      super(null);
    }
  }

  public static final class Failure extends MatchState {
    public static final Failure INSTANCE = new Failure();

    public Failure() {
      super(null);
    }
  }

  /**
   * Both strings are checked for null on construction; GameSelected and MatchSelected hold the
   * same data and differ only by type.
   */
  public static final class GameSelected extends MatchState {
    public final String gameCategory;

    public final String matchId;

    public GameSelected(String gameCategory, String matchID) {
      super(null);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchID, "matchID");
      this.gameCategory = gameCategory;
      this.matchId = matchID;
    }
  }

  /**
   * Same shape as GameSelected, so consumers tell the two apart only by instanceof.
   */
  public static final class MatchSelected extends MatchState {
    public final String gameCategory;

    public final String matchId;

    public MatchSelected(String gameCategory, String matchID) {
      super(null);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchID, "matchID");
      this.gameCategory = gameCategory;
      this.matchId = matchID;
    }
  }

  /**
   * Category, match id and league id must be non-null; joinDetail is not checked and may be null,
   * and isJoined is stored as given.
   */
  public static final class JoinLeague extends MatchState {
    public final String gameCategory;

    public final String matchId;

    public final String matchLeagueId;

    public final ResJoinLeague.JoinLeagueDetail joinDetail;

    public final boolean isJoined;

    public JoinLeague(
      String gameCategory,
      String matchID,
      String matchLeagueId,
      ResJoinLeague.JoinLeagueDetail joinDetail,
      boolean isJoined
    ) {
      super(null);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchID, "matchID");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchLeagueId, "matchLeagueId");
      this.gameCategory = gameCategory;
      this.matchId = matchID;
      this.matchLeagueId = matchLeagueId;
      this.joinDetail = joinDetail;
      this.isJoined = isJoined;
    }
  }
}
