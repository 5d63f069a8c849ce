/*
 * Shows one role's players in a list while a team is being built, and decides whether another
 * player may be picked. loadData reads the role, game category and match from the arguments. It
 * takes that role's players from the host CreateTeamsAct's playerRoles, sorts them with
 * PlayerPointsComparator and binds them through a LayoutListAdapter, then keeps every role for
 * later checks. validateSelection tests a candidate against limits summed over all roles, and
 * refreshAdapter redraws rows after selection flags change. loadData must run before
 * validateSelection, since allPlayerRoleList and teamRules are lateinit.
 */
package app.home.banner

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sports.core.TeamRules
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel
import com.selbevo.sportsbuzz11.main.PlayerRoles
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct

class PlayerSelectionFragment : BaseFragment() {

    private val className: String = this.javaClass.simpleName

    var playerList: ArrayList<MyTeamPlayerModel> = ArrayList()

    lateinit var allPlayerRoleList: ArrayList<PlayerRoleModel>
    var role: PlayerRoles = PlayerRoles.C
    lateinit var match: MatchModel
    lateinit var gameCategory: String
    lateinit var teamRules: TeamRules
    /**
     * Views keyed by id; cleared in onDestroyView so views from a destroyed layout are never
     * handed out again.
     */
    private val viewCache10: MutableMap<Int, View> = mutableMapOf()

    override fun getScreenName(): String {
        return className
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_create_team
    }

    companion object {
        const val ZERO: Int = 0
    }

    override fun getLogTag(): String? {
        return null
    }

    /**
     * Returns the cached view or looks it up in the current root and caches it; gives null when
     * there is no root or no such id, and null results are not cached.
     */
    fun findCachedView(id: Int): View? {
        viewCache10[id]?.let { return it }
        return view?.findViewById<View>(id)?.also { viewCache10[id] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache10.clear()
    }

    override fun loadData() {
        arguments?.run {
            getSerializable("21")?.let {
                role = it as PlayerRoles
            }
        }
        gameCategory = arguments?.getString("15", "") ?: ""
        match = arguments?.getSerializable("14") as MatchModel
        teamRules = Constants.getRuleForCategory(gameCategory)

        // Falls back to an empty list when the live data has no value or no role matches, so the
        // adapter still gets a list.
        playerList = (activity as CreateTeamsAct).playerRoles.value?.find { it.roleName == role }?.players ?: ArrayList()
        if (playerList.size > 1)
            playerList.sortWith(PlayerPointsComparator())

        LayoutListAdapter(R.layout.row_create_team, playerList, PlayerRowBinder(this), listOf(R.id.ll_main, R.id.iv_player_profile), PlayerClickListener(this)).apply {
            (findCachedView(R.id.rv_team_player_list) as RecyclerView?)?.adapter = this
        }
        allPlayerRoleList = (activity as CreateTeamsAct).playerRoles.value ?: ArrayList()
    }

    /**
     * Returns true when the player may be added; the first failing rule, in the order total count,
     * same team, role limit, credit, supplies the message.
     */
    fun validateSelection(player: MyTeamPlayerModel, showError: Boolean): Boolean {
        //check team limits and available credit
        var message: String? = null
        val totalSelectedPlayer: Int =
                allPlayerRoleList.sumOf { it.players?.count { it.isPlayerSelected } ?: 0 }
        val playerRoleModel = allPlayerRoleList.find { it.roleName == role }
        // When the role is not found this is 0, so the role-limit check rejects every player.
        val maxSelection = playerRoleModel?.maxPlayer ?: 0
        val playerSelection: Int = playerList.count { it.isPlayerSelected }
        val totalSelectedPlayerOfSameTeam: Int =
                allPlayerRoleList.sumOf { it.players?.count { it.isPlayerSelected && it.team?.sKey == player.team?.sKey } ?: 0 }
        // Credit starts at 100.0 less each role's selected credit; e.g. roles at 40.5 and 50.0
        // leave 9.5, so a player with playerPoints 10 fails, and null points count as 0.
        val totalAvailableCredit = allPlayerRoleList.fold(100.0) { credit, roleModel -> credit - roleModel.totalSelectedCredit }

        message = if (totalSelectedPlayer >= teamRules.maxPlayers)
            getString(R.string.message_max_players_selected, teamRules.maxPlayers)
        else if (totalSelectedPlayerOfSameTeam >= teamRules.maxPlayersPerTeam)
            getString(R.string.message_max_players_can_select_per_team, teamRules.maxPlayersPerTeam)
        else if (playerSelection >= maxSelection) {
            // Only the role-limit failure also animates the activity's instruction text.
            if (showError) (activity as CreateTeamsAct).let { act ->
                (act.getCachedView(R.id.tv_instruction_player_selection) as TextView).startAnimation(act.animation)
            }
            getString(R.string.message_max_players_can_select, maxSelection, playerRoleModel?.getPlayerRoleFullName(requireContext()) ?: "")
        } else if (totalAvailableCredit < player.playerPoints ?: 0.0f)
            getString(R.string.message_not_enough_credit)
        else
            null

        // The result is returned either way, so callers can check silently by passing showError
        // false.
        if (message != null && showError)
            showErrorMessage(message)
        return message == null
    }

    fun refreshAdapter() {
        (findCachedView(R.id.rv_team_player_list) as RecyclerView?)?.adapter?.notifyDataSetChanged()
    }
}
