/*
 * Handles taps on a player card in TeamPreviewFragment and opens PlayerInfoAct. Only taps on
 * ll_main act; other view ids are ignored.
 */
package app.contest.leagues

import android.view.View
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.PlayerInfoAct
import app.ui.base.BaseActivity

class PlayerCardClickHandler(
    teamPreviewFragment: TeamPreviewFragment
) : Function3<View, MyTeamPlayerModel, Int, Unit> {

    val fragment = teamPreviewFragment
    override fun invoke(v: View, model: MyTeamPlayerModel, position: Int) {

        when (v.id) {

            R.id.ll_main -> {

                val list = arrayListOf<MyTeamPlayerModel>()
                // Upcoming matches show just the tapped player; otherwise every player from all
                // roles is listed, opened at the tapped player's index.
                if (fragment.matchModel?.matchStatus == MatchStatus.Upcoming) {
                    list.add(model)
                } else {
                    fragment.playerRoleList.forEach { list.addAll(it.players ?: emptyList()) }
                }
                PlayerInfoAct.start(
                    fragment.requireActivity() as BaseActivity,
                    list,
                    fragment.matchModel!!,
                    fragment.contestCode,
                    list.indexOf(model)
                )

            }
        }

    }
}
