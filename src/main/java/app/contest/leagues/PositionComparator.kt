/*
 * Sorts leagues ascending by position, and compareValues places a null position first.
 */
package app.contest.leagues

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

class PositionComparator : kotlin.Comparator<LeaguesModel> {
    override fun compare(o1: LeaguesModel, o2: LeaguesModel): Int {
        return compareValues(o1.position, o2.position)
    }

}
