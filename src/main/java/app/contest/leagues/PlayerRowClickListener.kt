package app.contest.leagues

import android.view.View
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.PlayerInfoAct

/**
 * A tap on a player row of PlayerStatsFragment: opens the player's points breakdown (PlayerInfoAct)
 * for the fragment's match ("14") and sport ("15").
 */
class PlayerRowClickListener(private val fragment: PlayerStatsFragment) : (View, MyTeamPlayerModel, Int?) -> Unit {

    override fun invoke(view: View, player: MyTeamPlayerModel, position: Int?) {
        if (view.id != R.id.ll_main) return
        val args = fragment.requireArguments()
        PlayerInfoAct.start(
            fragment.requireActivity() as BaseActivity,
            arrayListOf(player),
            args.getSerializable("14") as MatchModel,
            args.getString("15", ""),
            0
        )
    }
}
