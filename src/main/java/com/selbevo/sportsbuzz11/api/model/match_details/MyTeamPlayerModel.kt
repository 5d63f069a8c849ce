package com.selbevo.sportsbuzz11.api.model.match_details

import android.content.Context
import com.selbevo.sportsbuzz11.main.PlayerRoles

/**
 * Captain and vice-captain checks, the short name shown on cards ("Virat Kohli" becomes
 * "V Kohli"), and the role list a team is shown by.
 */
fun MyTeamPlayerModel.isCaptain(): Boolean = captain == 1

fun MyTeamPlayerModel.isViceCaptain(): Boolean = viceCaptain == 1

val MyTeamPlayerModel.is_C_VC: Boolean
    get() = isCaptain() || isViceCaptain()

/**
 * Initial of every name but the last, then the last name: "Virat Kohli" gives "V Kohli",
 * "Mahendra Singh Dhoni" gives "M S Dhoni"; a single name is kept as it is.
 */
val MyTeamPlayerModel.playerShortName: String
    get() {
        val parts = playerName?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() } ?: return ""
        if (parts.size <= 1) return parts.firstOrNull() ?: ""
        return (parts.dropLast(1).map { it.first().uppercaseChar().toString() } + parts.last()).joinToString(" ")
    }

fun MyTeamPlayerModel.getPlayerRoleWholeName(context: Context): String = roleFullName(playerRole)

/**
 * The players grouped into the roles of the sport, in the order the sport lists its roles. Every
 * role of the sport is present, with an empty list when no player holds it.
 */
fun List<MyTeamPlayerModel>.getPlayerRoleList(gameCategory: String): ArrayList<PlayerRoleModel> {
    // No players, no roles: a team preview given none (a leaderboard entry) loads the team's players itself.
    if (isEmpty()) return ArrayList()
    val roles = when (gameCategory.uppercase()) {
        "FOOTBALL" -> listOf(PlayerRoles.GK, PlayerRoles.DEF, PlayerRoles.MID, PlayerRoles.FWD)
        "BASKETBALL" -> listOf(PlayerRoles.PG, PlayerRoles.SG, PlayerRoles.SF, PlayerRoles.PF, PlayerRoles.C)
        "KABADDI" -> listOf(PlayerRoles.DEF, PlayerRoles.ALLR, PlayerRoles.RAID)
        "BASEBALL" -> listOf(PlayerRoles.IF, PlayerRoles.OF, PlayerRoles.P, PlayerRoles.CT)
        else -> listOf(PlayerRoles.WK, PlayerRoles.BATS, PlayerRoles.ALLR, PlayerRoles.BWL)
    }
    return ArrayList(roles.map { role ->
        PlayerRoleModel().apply {
            roleName = role
            players = ArrayList(this@getPlayerRoleList.filter { it.playerRole == role })
        }
    })
}

/**
 * The full English name of a role, e.g. WK gives "Wicket-Keeper"; an unknown role gives its code.
 */
internal fun roleFullName(role: PlayerRoles?): String = when (role) {
    null -> ""
    PlayerRoles.WK -> "Wicket-Keeper"
    PlayerRoles.BATS -> "Batsman"
    PlayerRoles.ALLR -> "All-Rounder"
    PlayerRoles.BWL -> "Bowler"
    PlayerRoles.GK -> "Goal-Keeper"
    PlayerRoles.DEF -> "Defender"
    PlayerRoles.MID -> "Mid-Fielder"
    PlayerRoles.FWD -> "Forward"
    PlayerRoles.PG -> "Point-Guard"
    PlayerRoles.SG -> "Shooting-Guard"
    PlayerRoles.SF -> "Small-Forward"
    PlayerRoles.PF -> "Power-Forward"
    PlayerRoles.C -> "Center"
    PlayerRoles.RAID -> "Raider"
    PlayerRoles.IF -> "Infielder"
    PlayerRoles.OF -> "Outfielder"
    PlayerRoles.P -> "Pitcher"
    PlayerRoles.CT -> "Catcher"
    else -> role.name
}
