/*
 * Sorts leagues ascending by category nPosition, and a null category or nPosition sorts first.
 */
package app.contest.leagues

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

class CategoryPositionComparator : kotlin.Comparator<LeaguesModel> {
    override fun compare(o1: LeaguesModel, o2: LeaguesModel): Int {
        return compareValues(o1.leagueCategory?.nPosition, o2.leagueCategory?.nPosition)
    }
}
