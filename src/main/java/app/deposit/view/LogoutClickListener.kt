package app.deposit.view

import android.view.View
import com.selbevo.sportsbuzz11.R

/** The logout button on the profile: the same confirmation as the logout menu option. */
class LogoutClickListener(private val fragment: ProfileFragment2) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onProfileOptionClicked(fragment.getString(R.string.logout))
    }
}
