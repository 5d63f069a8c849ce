/*
 * Returns the popular or plain contest row layout from the constructor flag and ignores the
 * numeric input.
 */
package app.contest.leagues

import com.selbevo.sportsbuzz11.R

class PopularLayoutSelector(private val popular: Boolean) : (Number) -> Int {
    override fun invoke(input: (Number)) = popular.let {
        if (popular) R.layout.row_contest_list_popular
        else R.layout.row_contest_list
    }
}
