package app.mymatches.ui

import com.selbevo.sportsbuzz11.R

/** A tap on a cancelled match in My Matches: there is nothing to open, so the user is told why. */
class MatchItemListener(private val fragment: MatchListFragment) : () -> Unit {
    override fun invoke() {
        fragment.showErrorMessage(fragment.getString(R.string.match_cancelled_message))
    }
}
