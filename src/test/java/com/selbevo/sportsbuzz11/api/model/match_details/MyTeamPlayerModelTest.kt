/*
 * Parses a three-player team from JSON with Gson, then checks three things. The captain and
 * vice-captain flags come from nCaptain and nViceCaptain. The short display name is derived from
 * the full name. getPlayerRoleList groups the players by role for cricket. The third player sends
 * no flags, which covers fields missing from the server's answer.
 */
package com.selbevo.sportsbuzz11.api.model.match_details

import com.google.gson.Gson
import com.selbevo.sportsbuzz11.main.PlayerRoles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A team as the server sends it: captain flags, short names and the role grouping the team screens show. */
class MyTeamPlayerModelTest {

    /**
     * Gson fills each field from its JSON key, so the third player's missing nCaptain and
     * nViceCaptain keep whatever values the class starts them with.
     */
    private val team = Gson().fromJson(
        """[{"_id":"1","sName":"Virat Kohli","eRole":"BATS","nCaptain":1,"nViceCaptain":0},
            {"_id":"2","sName":"Mahendra Singh Dhoni","eRole":"WK","nCaptain":0,"nViceCaptain":1},
            {"_id":"3","sName":"Bumrah","eRole":"BWL"}]""",
        Array<MyTeamPlayerModel>::class.java
    ).toList()

    @Test
    fun captainAndViceCaptainFlagsComeFromTheServersValues() {
        assertTrue(team[0].isCaptain())
        assertFalse(team[0].isViceCaptain())
        assertTrue(team[1].isViceCaptain())
        assertTrue(team[1].is_C_VC)
        // no flags sent: neither
        assertFalse(team[2].is_C_VC)
    }

    @Test
    fun shortNameAndRoleGrouping() {
        // Every given name but the last is cut to its initial, so "Mahendra Singh Dhoni" gives "M
        // S Dhoni", while a one-word name stays whole.
        assertEquals("M S Dhoni", team[1].playerShortName)
        assertEquals("Bumrah", team[2].playerShortName)

        val roles = team.getPlayerRoleList("cricket")
        // The roles come out in the fixed cricket order WK, BATS, ALLR, BWL. ALLR is listed even
        // though no player has it, which is why roles[2] is empty.
        assertEquals(listOf(PlayerRoles.WK, PlayerRoles.BATS, PlayerRoles.ALLR, PlayerRoles.BWL), roles.map { it.roleName })
        assertEquals(listOf("2"), roles[0].players!!.map { it.playerId })
        assertTrue(roles[2].players!!.isEmpty())
    }
}
