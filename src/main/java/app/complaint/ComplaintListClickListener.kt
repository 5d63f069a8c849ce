/*
 * Click handler that loads a new AddComplaintFragment into container_complaint through the host
 * BaseActivity, with no arguments.
 */
package app.complaint

import android.view.View
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag
import app.ui.base.BaseActivity

internal class ComplaintListClickListener(private val frag: ComplaintListFrag) : View.OnClickListener {
    /**
     * The cast throws if the host activity is not a BaseActivity.
     */
    override fun onClick(v: View?) {
        (frag.requireActivity() as BaseActivity).loadFragment(
            AddComplaintFragment(),
            R.id.container_complaint, true
        )
    }
}
