/*
 * Sorts leagues by remainingEntries descending by comparing o2 to o1, so 40 comes before 10.
 */
package app.contest.leagues

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

class RemainingEntriesComparator : kotlin.Comparator<LeaguesModel> {
    override fun compare(o1: LeaguesModel, o2: LeaguesModel): Int {
        return compareValues(o2.remainingEntries, o1.remainingEntries)
    }
}
