package app.createteam.players

import android.view.View
import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2

/**
 * The submit button of CaptainSelectFragment: once the team name, the captain and the vice-captain
 * pass validateTeamInput, the choice is copied onto the activity's players and CreateTeamAct2
 * sends the team (createTeam for a new team, editTeam for an edited one).
 */
class NextClickListener(private val fragment: CaptainSelectFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!fragment.validateTeamInput()) return
        fragment.syncCaptainFlags()
        (fragment.activity as? CreateTeamAct2)?.submitTeam()
    }
}
