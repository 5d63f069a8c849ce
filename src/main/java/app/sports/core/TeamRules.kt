package app.sports.core

/**
 * The team-building limits of one sport, from its "oRule" entry (Constants.getRuleForCategory):
 * how many players a team holds, how many may come from one side, and the last-man points cap.
 */
class TeamRules(
    @JvmField val maxPlayers: Int,
    @JvmField val maxPlayersPerTeam: Int,
    @JvmField val lastManMaxPoints: Double
)
