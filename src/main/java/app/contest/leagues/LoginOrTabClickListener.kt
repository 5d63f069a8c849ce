/*
 * Handles a click that either opens the login screen for signed-out users or, for signed-in users,
 * moves the parent contest screen's pager back to its first page.
 */
package app.contest.leagues

import android.view.View

import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct

class LoginOrTabClickListener(private val fragment: MyContestsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.loadingController.isLoggedIn()) {
            // Logged-in users are taken back to the first tab of the match detail screen
            val parent = fragment.parentFragment
            // Nothing happens when the parent fragment isn't a ContestFragment.
            if (parent is ContestFragment) {
                parent.requireView().findViewById<CustomViewPager>(R.id.vp_match_category).currentItem = 0
            }
        } else {
            fragment.launchActivity(InnerLoginAct::class.java)
        }
    }
}
