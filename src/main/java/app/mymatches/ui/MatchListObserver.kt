package app.mymatches.ui

import androidx.lifecycle.Observer

/**
 * Follows the login state on a my-matches page: a page on screen loads its matches again when the
 * user logs in.
 */
class MatchListObserver(private val fragment: MatchListFragment) : Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean?) {
        if (fragment.isResumed && fragment.loadingController.isLoggedIn()) fragment.loadMatches()
    }
}
