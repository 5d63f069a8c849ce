/*
 * Sorts leagues by price descending because o2 is compared to o1, so null prices sort last.
 */
package app.contest.leagues

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

class PriceComparator : kotlin.Comparator<LeaguesModel> {
    override fun compare(o1: LeaguesModel, o2: LeaguesModel): Int {
        return compareValues(o2.price, o1.price)
    }
}
