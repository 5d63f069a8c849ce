/*
 * Opens a preview of a team that is still being built. It reads the picked players, the match and
 * the game category from whichever team-building activity hosts the icon. It wraps those players
 * in one team and passes that team to TeamPreviewAct through its shared teamList field before
 * launching the screen.
 */
package app.sports.core.ui.createteam

import android.view.View
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel
import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.TeamPreviewAct

/**
 * The preview icon of the two team-building screens (CreateTeamsAct, CreateTeamAct2): shows the
 * players picked so far on TeamPreviewAct, as one team page without page controls.
 */
class TeamPreviewClickListener(private val activity: BaseActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val roles: ArrayList<PlayerRoleModel>?
        val match: MatchModel
        val gameCategory: String
        // Only the two team-building activities expose these values; tapped from any other
        // activity, the click does nothing.
        when (activity) {
            is CreateTeamsAct -> {
                roles = activity.playerRoles.value
                match = activity.matchModel
                gameCategory = activity.gameCategory
            }
            is CreateTeamAct2 -> {
                roles = activity.playerRoles.value
                match = activity.matchModel
                gameCategory = activity.gameCategory
            }
            else -> return
        }
        val picked = ArrayList<MyTeamPlayerModel>()
        // Gathers every player marked selected, role by role in list order. A null role list or a
        // role with null players adds nothing, so the preview can show an empty team.
        roles?.forEach { role -> role.players?.filterTo(picked) { it.isPlayerSelected } }
        // The team travels through a field on TeamPreviewAct rather than the intent, so it is set
        // before the launch and replaces any list already there.
        TeamPreviewAct.teamList = arrayListOf(MyTeamModel().apply {
            playerList = picked
            isMyTeam = false
        })
        activity.launchActivity(TeamPreviewAct::class.java, TeamPreviewAct.createArguments(false, gameCategory, match))
    }
}
