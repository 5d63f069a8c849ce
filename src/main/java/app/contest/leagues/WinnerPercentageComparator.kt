/*
 * Sorts leagues by winnerPercentageInNumber descending, since swapping o2 and o1 puts 60 before
 * 40.
 */
package app.contest.leagues

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

class WinnerPercentageComparator : kotlin.Comparator<LeaguesModel>{
    override fun compare(o1: LeaguesModel, o2: LeaguesModel): Int {
        return compareValues(o2.winnerPercentageInNumber, o1.winnerPercentageInNumber)
    }

}
