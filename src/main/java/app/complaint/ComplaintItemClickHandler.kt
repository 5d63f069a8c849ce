/*
 * Opens the detail screen for a tapped complaint. The list calls this function object with the
 * view, item and position. It loads a ComplaintDetailFrag into container_complaint, passing the
 * item under key "75".
 */
package app.complaint

import android.view.View
import androidx.core.os.bundleOf
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.more.response.Complaint
import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag
import app.ui.base.BaseActivity

internal class ComplaintItemClickHandler(private val frag: ComplaintListFrag) : (View, Complaint, Int) -> Unit {
    /**
     * The clicked view and the position are not used; only the item reaches the detail screen.
     */
    override fun invoke(view: View, item: Complaint, position: Int) {
        (frag.requireActivity() as BaseActivity).loadFragment(
            ComplaintDetailFrag(),
            R.id.container_complaint, true, bundle = bundleOf("75" to item)
        )
    }
}
