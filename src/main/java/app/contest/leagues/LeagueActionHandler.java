/*
 * Handles clicks inside a league row of MyContestsFragment, choosing the action from the clicked
 * view's id. The join button and the row root both pop the top back-stack entry. They then find
 * the ContestFragment by a tag equal to its simple class name and pass the league to its
 * ContestListFragment: join calls onLeagueSelected, and root calls setSelectedLeague and then
 * opens the contest detail. The share icon launches QuareLiaAct instead. Any other id does
 * nothing, and every path returns Unit.
 */
package app.contest.leagues;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.QuareLiaAct;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeagueActionHandler extends Lambda<Unit> implements Function3<View, LeaguesModel, Integer, Unit> {
    public final MyContestsFragment fragment;

    /**
     * super(3) passes the arity the Kotlin Lambda base expects for a Function3.
     */
    public LeagueActionHandler(MyContestsFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view, LeaguesModel leagueModel, Integer integer) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(leagueModel, "leagueModel");
        // The nested ids work as a switch: btn_join_leagues reaches the last else,
        // iv_share_private_league the middle else, root the inner if.
        int id = view.getId();
        if (id != com.selbevo.sportsbuzz11.R.id.btn_join_leagues) {
            if (id != com.selbevo.sportsbuzz11.R.id.iv_share_private_league) {
                if (id == com.selbevo.sportsbuzz11.R.id.root) {
                    // popBackStack only enqueues the pop, so it runs after this handler returns. A
                    // detached fragment, with a null activity, skips both the pop and the lookup
                    // below.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            supportFragmentManager.popBackStack();
                        }
                    }

                    FragmentActivity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            // The lookup only succeeds if ContestFragment was added under its
                            // simple class name as tag. If it is absent or its contestListFragment
                            // is null, the league is not passed on.
                            Fragment matchFragment = supportFragmentManager.findFragmentByTag(ContestFragment.class.getSimpleName());
                            if (matchFragment != null && matchFragment instanceof ContestFragment) {
                                ContestListFragment contestList = ((ContestFragment) matchFragment).contestListFragment;
                                if (contestList != null) {
                                    Intrinsics.checkNotNull(contestList);
                                    contestList.setSelectedLeague(leagueModel);
                                }
                            }
                        }
                    }

                    // Runs whether or not the lookup above succeeded, so the detail screen opens
                    // in both cases.
                    MyContestsFragment.openContestDetail(fragment, leagueModel);
                }
            } else {
                MyContestsFragment matchHost = fragment;
                QuareLiaAct.Companion companion = QuareLiaAct.companion;
                int i = MyContestsFragment.INITIAL_STATE;
                // The share icon opens QuareLiaAct with the match, game category and this
                // league as arguments.
                matchHost.launchActivity(QuareLiaAct.class, companion.createArguments(matchHost.getMatchModel(), fragment.getGameCategory(), leagueModel), null, true, true);
            }
        } else {
            // Join path: the same pop and lookup as the root path, but it calls onLeagueSelected
            // and opens no detail screen.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack();
                }
            }

            FragmentActivity hostActivity = fragment.getActivity();
            if (hostActivity != null) {
                FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    Fragment matchFragment = supportFragmentManager.findFragmentByTag(ContestFragment.class.getSimpleName());
                    if (matchFragment != null && matchFragment instanceof ContestFragment) {
                        ContestListFragment contestList = ((ContestFragment) matchFragment).contestListFragment;
                        if (contestList != null) {
                            Intrinsics.checkNotNull(contestList);
                            contestList.onLeagueSelected(leagueModel);
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
