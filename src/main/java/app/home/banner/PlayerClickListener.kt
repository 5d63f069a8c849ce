/*
 * Handles clicks on one player row in PlayerSelectionFragment, dispatching on the clicked view's
 * id. A row click toggles selection, then refreshes the list and re-posts
 * CreateTeamsAct.playerRoles. The profile icon opens PlayerInfoAct for that player.
 */
package app.home.banner

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.PlayerInfoAct

class PlayerClickListener(private val fragment: PlayerSelectionFragment): (View, MyTeamPlayerModel, Int) -> Unit {

    override fun invoke(view: View, data: MyTeamPlayerModel, position: Int) {
        when (view.id) {
            R.id.ll_main -> {
                // Selecting must pass validateSelection; deselecting is always allowed.
                if (!data.isPlayerSelected &&
                    !fragment.validateSelection(data, true)
                )
                    return

                data.isPlayerSelected =
                    !data.isPlayerSelected
                // Redraws the whole list, since a toggle can change more than this row.
                fragment.view?.findViewById<RecyclerView>(R.id.rv_team_player_list)?.adapter?.notifyDataSetChanged()
                // re-post the current value so observers of the selection refresh
                (fragment.activity as CreateTeamsAct).playerRoles.value = (fragment.activity as CreateTeamsAct).playerRoles.value!!
            }
            R.id.iv_player_profile -> {
                // Passes a one-item list holding only the clicked player.
                PlayerInfoAct.start(
                    fragment.requireActivity() as BaseActivity,
                    arrayListOf(data),
                    fragment.match,
                    fragment.gameCategory,
                    Activity.RESULT_CANCELED
                )
            }
        }
    }
}
