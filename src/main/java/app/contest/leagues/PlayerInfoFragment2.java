/*
 * Shows a swipeable pager of player-detail pages, one per player passed in the arguments, with a
 * header and previous/next navigation. createArguments packs the player list, match ids, subtitles
 * and start position, and loadData unpacks them, wires the navigation, sets PlayerInfoPagerAdapter
 * and jumps to the start page. Each page is a PlayerInfoFragment that receives a copy of these
 * arguments, with the list entries replaced by the single player and match id for its position.
 * PlayerPageChangeListener keeps the header, page label and button states in step with the visible
 * page. Of the contest callbacks, only onStatusMessage acts: it shows the error and leaves the
 * screen.
 */
package app.contest.leagues;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.LogUtils;
import app.contest.callbacks.ContestCallbacks;
import app.ui.base.BaseFragment;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerTeam;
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
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerInfoFragment2 extends BaseFragment implements ContestCallbacks {
    public static final int defaultPage = 0;
    /**
     * Page to open first, read from key "66". It also seeds the "n/total" label before any page
     * change.
     */
    public int currentPage;
    /**
     * Players shown, one per page. loadData clears and refills this list in place, and its size is
     * the adapter's page count.
     */
    public final ArrayList<MyTeamPlayerModel> playerList = new ArrayList<>();
    public final String simpleName2;
    /**
     * Optional per-page subtitle overrides. A page whose index has no entry falls back to a
     * subtitle built from team and role.
     */
    public ArrayList<String> subtitles;
    /**
     * View lookups by id, valid only for the current view hierarchy, and cleared when the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache25;
    /**
     * Match id for each page, indexed like playerList. It must hold at least as many entries as
     * playerList, or getItem throws for the extra pages.
     */
    public ArrayList<String> matchIds = new ArrayList<>();
    public String logTag = LogUtils.getTag(PlayerInfoFragment2.class);

    public final class PlayerInfoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public PlayerInfoPagerAdapter(FragmentManager fm) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
            // resumed while off-screen pages stay merely started.
            super(fm, 1);
            Intrinsics.checkNotNullParameter(fm, "fragmentManager");
        }

        @Override
        public int getCount() {
            return PlayerInfoFragment2.this.playerList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page starts from a full copy of this fragment's arguments. Keys "21" and "54"
            // are then overwritten so the page sees one player and one match id instead of the
            // whole lists. Other keys, such as "30", pass through unchanged.
            Fragment playerFragment = new PlayerInfoFragment();
            PlayerInfoFragment2 owner = PlayerInfoFragment2.this;
            playerFragment.setArguments(new Bundle());
            Bundle arguments = playerFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            arguments.putAll(owner.getArguments());
            Bundle playerArguments = playerFragment.getArguments();
            Intrinsics.checkNotNull(playerArguments);
            playerArguments.putSerializable("21", owner.playerList.get(position));
            Bundle matchArguments = playerFragment.getArguments();
            Intrinsics.checkNotNull(matchArguments);
            matchArguments.putString("54", owner.matchIds.get(position));
            return playerFragment;
        }
    }

    public PlayerInfoFragment2() {
        super();
        this.viewCache25 = new LinkedHashMap<>();
        String simpleName = PlayerInfoFragment2.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this::class.java.simpleName");
        this.simpleName2 = simpleName;
        this.subtitles = new ArrayList<>();
    }

    // Builds the arguments that loadData() reads back.
    public static final Bundle createArguments(ArrayList<MyTeamPlayerModel> playerRoleModel, ArrayList<String> matchID,
            String extra, ArrayList<String> subtitles, int position) {
        // A null player list or match-id list fails here, while extra and subtitles may be null. A
        // null subtitles entry is skipped by loadData. The position becomes currentPage. extra is
        // not read by loadData and reaches each page only through the argument copy in getItem.
        Intrinsics.checkNotNullParameter(playerRoleModel, "playerRoleModel");
        Intrinsics.checkNotNullParameter(matchID, "matchID");
        Bundle bundle = new Bundle();
        bundle.putSerializable("21", playerRoleModel);
        bundle.putStringArrayList("54", matchID);
        bundle.putString("30", extra);
        bundle.putStringArrayList("25", subtitles);
        bundle.putInt("66", position);
        return bundle;
    }

    /**
     * Returns the view with this id from the cache, or finds it under the root view and caches it.
     * It returns null when there is no root view or no such view. Null results are never cached,
     * so a later call can still find the view.
     */
    public View findCachedView(int viewId) {
        final Map<Integer, View> map = viewCache25;
        Integer key = Integer.valueOf(viewId);
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    map.put(key, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final void updatePlayerHeader() {
        // The header follows the pager's current item rather than currentPage, so it stays correct
        // after swipes.
        MyTeamPlayerModel myTeamPlayerModel = this.playerList.get(((ViewPager) findCachedView(R.id.vp_player_info)).getCurrentItem());
        Intrinsics.checkNotNullExpressionValue(myTeamPlayerModel, "playerList[vp_player_info.currentItem]");
        MyTeamPlayerModel playerModel = myTeamPlayerModel;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.txt_title);
        String playerName = playerModel.getPlayerName();
        // toUpperCase() without arguments uses the device's default locale.
        String upperCase = playerName.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        appCompatTextView.setText(upperCase);
        CountDownTimerTextView countDownTimerTextView = (CountDownTimerTextView) findCachedView(R.id.txt_sub_title);
        // getOrNull yields null both for an index past the end of subtitles and for a null entry,
        // and either case builds a subtitle instead.
        String subtitle = kotlin.collections.CollectionsKt.getOrNull(subtitles, ((ViewPager) findCachedView(R.id.vp_player_info)).getCurrentItem());
        if (subtitle == null) {
            StringBuilder sb = new StringBuilder();
            PlayerTeam team = playerModel.getTeam();
            String teamPrefix = null;
            String teamName;
            // The team label prefers the short name, then the full name, and with no team only the
            // role remains. Example: short name "IND" with role "BAT" gives "IND - BAT", while no
            // team gives "BAT".
            if (team == null || (teamName = team.getSShortName()) == null) {
                PlayerTeam fallbackTeam = playerModel.getTeam();
                teamName = fallbackTeam != null ? fallbackTeam.getSName() : null;
            }
            if (teamName != null) {
                teamPrefix = teamName + " - ";
            }
            sb.append(teamPrefix == null ? "" : teamPrefix);
            sb.append(playerModel.getPlayerRole());
            subtitle = sb.toString();
        }
        countDownTimerTextView.setText(subtitle);
        View subTitleView = (CountDownTimerTextView) findCachedView(R.id.txt_sub_title);
        Intrinsics.checkNotNullExpressionValue(subTitleView, "txt_sub_title");
        // An empty subtitle collapses its view (8 is GONE) instead of leaving a blank line.
        subTitleView.setVisibility(((CountDownTimerTextView) findCachedView(R.id.txt_sub_title)).getText().length() == 0 ? 8 : 0);
    }

    @Override
    public void clearViewCache() {
        // Drops cached views so that none from an earlier hierarchy are returned.
        this.viewCache25.clear();
    }

    @Override
    public String getLogTag() {
        return this.logTag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_player_info_pager;
    }

    @Override
    public String getScreenName() {
        return this.simpleName2;
    }

    @Override
    public void loadData() {
        ArrayList<String> matchIdList;
        ArrayList<String> subtitleList;
        Serializable serializable;
        Bundle subtitleArgs = this.getArguments();
        if (subtitleArgs != null && (subtitleList = subtitleArgs.getStringArrayList("25")) != null) {
            this.subtitles = subtitleList;
        }
        Bundle matchArgs = this.getArguments();
        if (matchArgs != null && (matchIdList = matchArgs.getStringArrayList("54")) != null) {
            this.matchIds = matchIdList;
        }
        Bundle playerArgs = this.getArguments();
        if (!(playerArgs == null || (serializable = playerArgs.getSerializable("21")) == null)) {
            // The cast runs before the list is cleared, so a payload that is not an ArrayList
            // leaves the old players in place and only prints the stack trace.
            try {
                ArrayList players = (ArrayList) serializable;
                playerList.clear();
                playerList.addAll(players);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle pageArgs = this.getArguments();
        if (pageArgs != null) {
            this.currentPage = pageArgs.getInt("66");
        }
        ((AppCompatImageView) findCachedView(R.id.iv_back)).setImageResource(R.drawable.ic_cross);
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.cl_navigation);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_navigation");
        // The navigation row shows only with more than one player. The page label that follows is
        // one-based: start page 2 of 5 players reads "3/5".
        constraintLayout.setVisibility(playerList.size() > 1 ? 0 : 8);
        ((TextView) findCachedView(R.id.tv_page)).setText(currentPage + 1 + "/" + playerList.size());
        ((AppCompatImageView) findCachedView(R.id.iv_back)).setOnClickListener(new BackPressClickListener(this));
        ((ViewPager) findCachedView(R.id.vp_player_info)).addOnPageChangeListener(new PlayerPageChangeListener(this));
        ((TextView) findCachedView(R.id.btn_prev)).setOnClickListener(new PrevPageClickListener(this));
        ((TextView) findCachedView(R.id.btn_next)).setOnClickListener(new NextPageClickListener(this));
        // The adapter is set before setCurrentItem so the start page exists to jump to. Passing
        // false makes the jump without a scroll animation.
        ViewPager viewPager = (ViewPager) findCachedView(R.id.vp_player_info);
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        viewPager.setAdapter(new PlayerInfoPagerAdapter(fragmentManager));
        ((ViewPager) findCachedView(R.id.vp_player_info)).setCurrentItem(currentPage, false);
        // The header is filled once here after the jump; later updates come only from page
        // changes.
        updatePlayerHeader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped along with it.
        this.viewCache25.clear();
    }

    /**
     * This and the following contest callbacks only check their argument for null and do nothing
     * else; onStatusMessage is the one exception.
     */
    @Override
    public void onApiError(BaseResponse editTeamResponse) {
        Intrinsics.checkNotNullParameter(editTeamResponse, "editTeamResponse");
    }

    @Override
    public void onContestDetail(ResContestDetailModel resMatchDetail) {
        Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");
    }

    @Override
    public void onFailure(BaseResponse switchTeamResponse) {
        Intrinsics.checkNotNullParameter(switchTeamResponse, "switchTeamResponse");
    }

    @Override
    public void onJoinedLeagues(ResJoinedLeague resJoinedLeague) {
        Intrinsics.checkNotNullParameter(resJoinedLeague, "resJoinedLeague");
    }

    @Override
    public void onJoinedPlayers(ResJoinedMatchPlayers response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onJoinedMatchPlayersList(ResJoinedMatchPlayers response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onLeaderboard(ResLeaderboard response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onLeaderboardLoaded(ResLeaderboard response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onLeagueJoined(ResJoinLeague resJoinLeague) {
        Intrinsics.checkNotNullParameter(resJoinLeague, "resJoinLeague");
    }

    @Override
    public void onMatchDetail(ResMatchDetail resMatchDetail) {
        Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");
    }

    @Override
    public void onMatchDetailUpdated(ResMatchDetail resMatchDetail) {
        Intrinsics.checkNotNullParameter(resMatchDetail, "resMatchDetail");
    }

    @Override
    public void onMatchLoaded(MatchModel matchModel) {
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
    }

    @Override
    public void onMyTeam(ResMyTeam resMyTeam) {
    }

    @Override
    public void onPlayerInfo(ResPlayerInfo playerInfoResponse) {
        Intrinsics.checkNotNullParameter(playerInfoResponse, "playerInfoResponse");
    }

    @Override
    public void onPlayerScore(ResPlayerScore resScore) {
        Intrinsics.checkNotNullParameter(resScore, "resScore");
    }

    @Override
    public void onPlayerStats(ResPlayerStats playerStatsResponse) {
        Intrinsics.checkNotNullParameter(playerStatsResponse, "playerStatsResponse");
    }

    @Override
    public void onRawError(com.google.gson.JsonObject pointSystem) {
        Intrinsics.checkNotNullParameter(pointSystem, "pointSystem");
    }

    @Override
    public void onRawResult(com.google.gson.JsonObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onSeasonPoints(ResSeasonPoints response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onSingleJoinedLeague(ResSingleJoinedLeague resSingleJoinedLeague) {
        Intrinsics.checkNotNullParameter(resSingleJoinedLeague, "resSingleJoinedLeague");
    }

    @Override
    public void onStatusMessage(String errorMessage, int statusCode, int errorCode) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // On an error status the progress indicator is hidden, the message is shown, and the
        // screen is closed through the activity's back press. With no attached activity, the
        // screen stays. statusCode and errorCode are not used.
        hideProgressAsync();
        showErrorMessage(errorMessage);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onTeamCreated(ResCreateTeam resCreateTeam) {
        Intrinsics.checkNotNullParameter(resCreateTeam, "resCreateTeam");
    }

    @Override
    public void onTeamPlayers(ResTeamPlayers response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
